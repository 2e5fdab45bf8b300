/*
 * Holds integer constants for resource ids, where each field's value is the decimal form of the
 * hex digits after range2Id_ in its name, and every name begins with 7F08. The class has no
 * behaviour, only static final int fields set from literals, which Java treats as compile-time
 * constants and copies into any class that reads them. A changed value therefore needs those
 * readers rebuilt. Fields are listed out of numeric order, so neighbouring lines do not mean
 * neighbouring ids.
 */
package com.bralefen.game;

/** Resource ids of the game module, each named by its hex value. */
public final class GameResourceIdsRange2 {
    /**
     * Worked check: 0x7F080000 is 2131230720 and 0x0C is 12, so this value is 2131230720 + 12 =
     * 2131230732. This class's prefix lies 0x40000 = 262144 below the other class's 2131492864, so
     * any value up to 0x7F08FFFF, which is 2131296255, stays below every id that uses the 0x7F0C
     * prefix.
     */
    public final static int range2Id_7F08000C=2131230732;
    public final static int range2Id_7F080052=2131230802;
    public final static int range2Id_7F080008=2131230728;
    public final static int range2Id_7F080009=2131230729;
    public final static int range2Id_7F08000A=2131230730;
    public final static int range2Id_7F08000B=2131230731;
    public final static int range2Id_7F080053=2131230803;
    public final static int range2Id_7F080054=2131230804;
    public final static int range2Id_7F080055=2131230805;
    public final static int range2Id_7F080056=2131230806;
    public final static int range2Id_7F080057=2131230807;
    public final static int range2Id_7F080058=2131230808;
    public final static int range2Id_7F080059=2131230809;
    public final static int range2Id_7F08005A=2131230810;
    public final static int range2Id_7F08005B=2131230811;
    public final static int range2Id_7F08005C=2131230812;
    public final static int range2Id_7F08005D=2131230813;
    public final static int range2Id_7F08005E=2131230814;
    public final static int range2Id_7F08005F=2131230815;
    public final static int range2Id_7F080060=2131230816;
    public final static int range2Id_7F080061=2131230817;
    public final static int range2Id_7F080062=2131230818;
    public final static int range2Id_7F080063=2131230819;
    public final static int range2Id_7F080064=2131230820;
    public final static int range2Id_7F080065=2131230821;
    public final static int range2Id_7F080066=2131230822;
    public final static int range2Id_7F080067=2131230823;
    /**
     * 0x3A is 58, giving 2131230778. The run continues by one per line through 003E, but 0004 and
     * 0005 are interleaved with it.
     */
    public final static int range2Id_7F08003A=2131230778;
    public final static int range2Id_7F08003B=2131230779;
    public final static int range2Id_7F08003C=2131230780;
    public final static int range2Id_7F08003D=2131230781;
    public final static int range2Id_7F08003E=2131230782;
    /**
     * Suffix 0004 is 4, so the value is 2131230724. It is placed between 003E and 003F, whose
     * values are 2131230782 and 2131230783.
     */
    public final static int range2Id_7F080004=2131230724;
    public final static int range2Id_7F08003F=2131230783;
    public final static int range2Id_7F080005=2131230725;
    public final static int range2Id_7F080040=2131230784;
    public final static int range2Id_7F080041=2131230785;
    public final static int range2Id_7F080042=2131230786;
    public final static int range2Id_7F080043=2131230787;
    public final static int range2Id_7F080044=2131230788;
    public final static int range2Id_7F080045=2131230789;
    public final static int range2Id_7F080046=2131230790;
    public final static int range2Id_7F080047=2131230791;
    public final static int range2Id_7F080048=2131230792;
    public final static int range2Id_7F080049=2131230793;
    public final static int range2Id_7F08004A=2131230794;
    public final static int range2Id_7F08004B=2131230795;
    public final static int range2Id_7F08004C=2131230796;
    public final static int range2Id_7F08004D=2131230797;
    public final static int range2Id_7F08004E=2131230798;
    public final static int range2Id_7F08004F=2131230799;
    public final static int range2Id_7F080050=2131230800;
    public final static int range2Id_7F080051=2131230801;
    public final static int range2Id_7F080001=2131230721;
    /**
     * 0x68 is 104, giving 2131230824, which is one more than the 0067 field, 2131230823. This run
     * reaches 0073, which is 115 and gives 2131230835, the largest value in this class.
     */
    public final static int range2Id_7F080068=2131230824;
    public final static int range2Id_7F080069=2131230825;
    public final static int range2Id_7F08006A=2131230826;
    public final static int range2Id_7F08006B=2131230827;
    public final static int range2Id_7F08006C=2131230828;
    public final static int range2Id_7F08006D=2131230829;
    public final static int range2Id_7F08006E=2131230830;
    public final static int range2Id_7F08006F=2131230831;
    public final static int range2Id_7F080070=2131230832;
    public final static int range2Id_7F080071=2131230833;
    public final static int range2Id_7F080072=2131230834;
    public final static int range2Id_7F080073=2131230835;
    public final static int range2Id_7F080002=2131230722;
    public final static int range2Id_7F080010=2131230736;
    public final static int range2Id_7F08000D=2131230733;
    public final static int range2Id_7F08000E=2131230734;
    public final static int range2Id_7F080011=2131230737;
    public final static int range2Id_7F080003=2131230723;
    public final static int range2Id_7F080012=2131230738;
    public final static int range2Id_7F080013=2131230739;
    public final static int range2Id_7F080014=2131230740;
    public final static int range2Id_7F080015=2131230741;
    public final static int range2Id_7F080016=2131230742;
    public final static int range2Id_7F080017=2131230743;
    public final static int range2Id_7F080018=2131230744;
    /**
     * This is the lowest id here. Its suffix 0000 leaves only the prefix value 2131230720, the
     * base that every other field in this class adds its suffix to.
     */
    public final static int range2Id_7F080000=2131230720;
    public final static int range2Id_7F080019=2131230745;
    public final static int range2Id_7F08001A=2131230746;
    public final static int range2Id_7F08001B=2131230747;
    public final static int range2Id_7F08001C=2131230748;
    public final static int range2Id_7F080006=2131230726;
    public final static int range2Id_7F08001D=2131230749;
    public final static int range2Id_7F08001E=2131230750;
    public final static int range2Id_7F08001F=2131230751;
    public final static int range2Id_7F080020=2131230752;
    public final static int range2Id_7F080021=2131230753;
    public final static int range2Id_7F080022=2131230754;
    public final static int range2Id_7F080023=2131230755;
    public final static int range2Id_7F080024=2131230756;
    public final static int range2Id_7F080025=2131230757;
    public final static int range2Id_7F080026=2131230758;
    public final static int range2Id_7F080027=2131230759;
    public final static int range2Id_7F080028=2131230760;
    public final static int range2Id_7F080029=2131230761;
    public final static int range2Id_7F08002A=2131230762;
    public final static int range2Id_7F08002B=2131230763;
    public final static int range2Id_7F08002C=2131230764;
    public final static int range2Id_7F08002D=2131230765;
    public final static int range2Id_7F08002E=2131230766;
    public final static int range2Id_7F08002F=2131230767;
    public final static int range2Id_7F080030=2131230768;
    public final static int range2Id_7F080007=2131230727;
    public final static int range2Id_7F08000F=2131230735;
    public final static int range2Id_7F080031=2131230769;
    public final static int range2Id_7F080032=2131230770;
    public final static int range2Id_7F080033=2131230771;
    public final static int range2Id_7F080034=2131230772;
    public final static int range2Id_7F080035=2131230773;
    public final static int range2Id_7F080036=2131230774;
    public final static int range2Id_7F080037=2131230775;
    public final static int range2Id_7F080038=2131230776;
    /**
     * The last field has suffix 0039 = 57, so its value is 2131230777. That is one below the 003A
     * field higher up, whose value is 2131230778.
     */
    public final static int range2Id_7F080039=2131230777;
}
