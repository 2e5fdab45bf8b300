/*
 * Defines 129 int constants whose values equal the digits in their names and together cover every
 * integer from 2130903040 to 2130903168 once, with no gaps or repeats. The class has no methods or
 * state, so code elsewhere only reads the fields by name. Each field is a static final int with a
 * constant initializer, so the Java compiler copies its value into any class that uses it. A
 * changed value therefore reaches a caller only after that caller is recompiled.
 */
package com.bralefen.game;

/**
 * Declared final so no subclass can be made; it still gets the default public constructor, but an
 * instance adds nothing because every member is static.
 */
public final class LayoutIds {

  /**
   * Name and value stay in step, so layout_2130903066 holds 2130903066 and a value can be checked
   * against its name at sight. These fields are constant expressions, so they can serve as case
   * labels in a switch, where two equal values would fail to compile; the one-to-one range here
   * avoids that.
   */
  public static final int layout_2130903066 = 2130903066;
  public static final int layout_2130903067 = 2130903067;
  public static final int layout_2130903068 = 2130903068;
  public static final int layout_2130903069 = 2130903069;
  public static final int layout_2130903070 = 2130903070;
  public static final int layout_2130903071 = 2130903071;
  public static final int layout_2130903072 = 2130903072;
  public static final int layout_2130903073 = 2130903073;
  public static final int layout_2130903074 = 2130903074;
  public static final int layout_2130903075 = 2130903075;
  public static final int layout_2130903076 = 2130903076;
  public static final int layout_2130903077 = 2130903077;
  public static final int layout_2130903078 = 2130903078;
  public static final int layout_2130903079 = 2130903079;
  public static final int layout_2130903080 = 2130903080;
  public static final int layout_2130903081 = 2130903081;
  public static final int layout_2130903082 = 2130903082;
  public static final int layout_2130903083 = 2130903083;
  public static final int layout_2130903084 = 2130903084;
  public static final int layout_2130903085 = 2130903085;
  public static final int layout_2130903086 = 2130903086;
  public static final int layout_2130903087 = 2130903087;
  public static final int layout_2130903088 = 2130903088;
  public static final int layout_2130903089 = 2130903089;
  public static final int layout_2130903090 = 2130903090;
  public static final int layout_2130903091 = 2130903091;
  /**
   * Declaration order does not follow numeric order: the run above climbs from 2130903066, this
   * line drops to 2130903040, the lowest value, and the next line jumps to 2130903118. Field order
   * has no effect on the values, so entries can be moved or sorted without changing behaviour.
   */
  public static final int layout_2130903040 = 2130903040;
  /**
   * This run climbs by one per line from 2130903118 to 2130903143. The run after it, 2130903092 to
   * 2130903117, fills the gap between the first run's end at 2130903091 and this run's start.
   */
  public static final int layout_2130903118 = 2130903118;
  public static final int layout_2130903119 = 2130903119;
  public static final int layout_2130903120 = 2130903120;
  public static final int layout_2130903121 = 2130903121;
  public static final int layout_2130903122 = 2130903122;
  public static final int layout_2130903123 = 2130903123;
  public static final int layout_2130903124 = 2130903124;
  public static final int layout_2130903125 = 2130903125;
  public static final int layout_2130903126 = 2130903126;
  public static final int layout_2130903127 = 2130903127;
  public static final int layout_2130903128 = 2130903128;
  public static final int layout_2130903129 = 2130903129;
  public static final int layout_2130903130 = 2130903130;
  public static final int layout_2130903131 = 2130903131;
  public static final int layout_2130903132 = 2130903132;
  public static final int layout_2130903133 = 2130903133;
  public static final int layout_2130903134 = 2130903134;
  public static final int layout_2130903135 = 2130903135;
  public static final int layout_2130903136 = 2130903136;
  public static final int layout_2130903137 = 2130903137;
  public static final int layout_2130903138 = 2130903138;
  public static final int layout_2130903139 = 2130903139;
  public static final int layout_2130903140 = 2130903140;
  public static final int layout_2130903141 = 2130903141;
  public static final int layout_2130903142 = 2130903142;
  public static final int layout_2130903143 = 2130903143;
  public static final int layout_2130903092 = 2130903092;
  public static final int layout_2130903093 = 2130903093;
  public static final int layout_2130903094 = 2130903094;
  public static final int layout_2130903095 = 2130903095;
  public static final int layout_2130903096 = 2130903096;
  public static final int layout_2130903097 = 2130903097;
  public static final int layout_2130903098 = 2130903098;
  public static final int layout_2130903099 = 2130903099;
  public static final int layout_2130903100 = 2130903100;
  public static final int layout_2130903101 = 2130903101;
  public static final int layout_2130903102 = 2130903102;
  public static final int layout_2130903103 = 2130903103;
  public static final int layout_2130903104 = 2130903104;
  public static final int layout_2130903105 = 2130903105;
  public static final int layout_2130903106 = 2130903106;
  public static final int layout_2130903107 = 2130903107;
  public static final int layout_2130903108 = 2130903108;
  public static final int layout_2130903109 = 2130903109;
  public static final int layout_2130903110 = 2130903110;
  public static final int layout_2130903111 = 2130903111;
  public static final int layout_2130903112 = 2130903112;
  public static final int layout_2130903113 = 2130903113;
  public static final int layout_2130903114 = 2130903114;
  public static final int layout_2130903115 = 2130903115;
  public static final int layout_2130903116 = 2130903116;
  public static final int layout_2130903117 = 2130903117;
  /**
   * From here the values rise from 2130903144 to 2130903168, the highest in the class; a value
   * added above that, for example 2130903169, cannot clash with any existing field.
   */
  public static final int layout_2130903144 = 2130903144;
  public static final int layout_2130903145 = 2130903145;
  public static final int layout_2130903146 = 2130903146;
  public static final int layout_2130903147 = 2130903147;
  public static final int layout_2130903148 = 2130903148;
  public static final int layout_2130903149 = 2130903149;
  public static final int layout_2130903150 = 2130903150;
  public static final int layout_2130903151 = 2130903151;
  public static final int layout_2130903152 = 2130903152;
  public static final int layout_2130903153 = 2130903153;
  public static final int layout_2130903154 = 2130903154;
  public static final int layout_2130903155 = 2130903155;
  public static final int layout_2130903156 = 2130903156;
  public static final int layout_2130903157 = 2130903157;
  public static final int layout_2130903158 = 2130903158;
  public static final int layout_2130903159 = 2130903159;
  public static final int layout_2130903160 = 2130903160;
  public static final int layout_2130903161 = 2130903161;
  public static final int layout_2130903162 = 2130903162;
  public static final int layout_2130903163 = 2130903163;
  public static final int layout_2130903164 = 2130903164;
  public static final int layout_2130903165 = 2130903165;
  public static final int layout_2130903166 = 2130903166;
  public static final int layout_2130903167 = 2130903167;
  public static final int layout_2130903168 = 2130903168;
  /**
   * The last run, 2130903041 to 2130903065, fills the space between the lone 2130903040 and the
   * first run's start at 2130903066, which is what makes the full range contiguous.
   */
  public static final int layout_2130903041 = 2130903041;
  public static final int layout_2130903042 = 2130903042;
  public static final int layout_2130903043 = 2130903043;
  public static final int layout_2130903044 = 2130903044;
  public static final int layout_2130903045 = 2130903045;
  public static final int layout_2130903046 = 2130903046;
  public static final int layout_2130903047 = 2130903047;
  public static final int layout_2130903048 = 2130903048;
  public static final int layout_2130903049 = 2130903049;
  public static final int layout_2130903050 = 2130903050;
  public static final int layout_2130903051 = 2130903051;
  public static final int layout_2130903052 = 2130903052;
  public static final int layout_2130903053 = 2130903053;
  public static final int layout_2130903054 = 2130903054;
  public static final int layout_2130903055 = 2130903055;
  public static final int layout_2130903056 = 2130903056;
  public static final int layout_2130903057 = 2130903057;
  public static final int layout_2130903058 = 2130903058;
  public static final int layout_2130903059 = 2130903059;
  public static final int layout_2130903060 = 2130903060;
  public static final int layout_2130903061 = 2130903061;
  public static final int layout_2130903062 = 2130903062;
  public static final int layout_2130903063 = 2130903063;
  public static final int layout_2130903064 = 2130903064;
  /**
   * As the final field, 2130903065 closes the set at 129 entries; any new field needs a value not
   * already listed, or a switch over these constants would have duplicate labels.
   */
  public static final int layout_2130903065 = 2130903065;
}
