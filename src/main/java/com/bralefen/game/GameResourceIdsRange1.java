/*
 * Holds integer constants, one per resource id, so other code can refer to an id by name instead
 * of writing the number. Each value is the decimal form of the hexadecimal digits after range1Id_
 * in the field's name, and every name here begins with 7F0C. The class has only fields, with no
 * methods or state, so no call order applies. Every field is a static final int set from a
 * literal, which makes it a compile-time constant: Java copies the number into any class that
 * reads it when that class is compiled. A value changed here therefore reaches only the classes
 * that are recompiled afterwards.
 */
package com.bralefen.game;

/** Resource ids of the game module, each named by its hex value. */
public final class GameResourceIdsRange1 {
    /**
     * The name-to-value rule, worked for the first field: 0x7F0C0000 is 2131492864 and 0x11 is 17,
     * so 0x7F0C0011 is 2131492864 + 17 = 2131492881. Any field in this class can be checked the
     * same way, by adding its last four hex digits, read as a number, to 2131492864.
     */
    public final static int range1Id_7F0C0011=2131492881;
    public final static int range1Id_7F0C0012=2131492882;
    public final static int range1Id_7F0C0013=2131492883;
    public final static int range1Id_7F0C0014=2131492884;
    public final static int range1Id_7F0C0015=2131492885;
    public final static int range1Id_7F0C0016=2131492886;
    public final static int range1Id_7F0C0017=2131492887;
    public final static int range1Id_7F0C0018=2131492888;
    public final static int range1Id_7F0C0019=2131492889;
    /**
     * The hex letters A to F in a name stand for 10 to 15, so the suffix 1A here is 1 × 16 + 10 =
     * 26, and the value is 2131492864 + 26 = 2131492890.
     */
    public final static int range1Id_7F0C001A=2131492890;
    public final static int range1Id_7F0C001B=2131492891;
    public final static int range1Id_7F0C001C=2131492892;
    public final static int range1Id_7F0C001D=2131492893;
    public final static int range1Id_7F0C001E=2131492894;
    public final static int range1Id_7F0C001F=2131492895;
    public final static int range1Id_7F0C0020=2131492896;
    public final static int range1Id_7F0C0021=2131492897;
    public final static int range1Id_7F0C0022=2131492898;
    public final static int range1Id_7F0C0023=2131492899;
    public final static int range1Id_7F0C0024=2131492900;
    public final static int range1Id_7F0C0025=2131492901;
    public final static int range1Id_7F0C0026=2131492902;
    public final static int range1Id_7F0C0027=2131492903;
    public final static int range1Id_7F0C0028=2131492904;
    public final static int range1Id_7F0C0029=2131492905;
    public final static int range1Id_7F0C002A=2131492906;
    /**
     * Fields are not kept in numeric order. Suffix 010B comes right after 002A and before 0044, so
     * this value, 2131493131, is larger than that of the next field, 2131492932. Nearby lines
     * therefore say nothing about nearby ids, and an id has to be found by its name or value
     * rather than by its place in the file.
     */
    public final static int range1Id_7F0C010B=2131493131;
    /**
     * A run of consecutive ids starts here at 0x44 = 68, giving 2131492864 + 68 = 2131492932. From
     * this line through suffix 005D, each line is one more than the line above it.
     */
    public final static int range1Id_7F0C0044=2131492932;
    public final static int range1Id_7F0C0045=2131492933;
    public final static int range1Id_7F0C0046=2131492934;
    public final static int range1Id_7F0C0047=2131492935;
    public final static int range1Id_7F0C0048=2131492936;
    public final static int range1Id_7F0C0049=2131492937;
    public final static int range1Id_7F0C004A=2131492938;
    public final static int range1Id_7F0C004B=2131492939;
    public final static int range1Id_7F0C004C=2131492940;
    public final static int range1Id_7F0C004D=2131492941;
    public final static int range1Id_7F0C004E=2131492942;
    public final static int range1Id_7F0C004F=2131492943;
    public final static int range1Id_7F0C0050=2131492944;
    public final static int range1Id_7F0C0051=2131492945;
    public final static int range1Id_7F0C0052=2131492946;
    public final static int range1Id_7F0C0053=2131492947;
    public final static int range1Id_7F0C0054=2131492948;
    public final static int range1Id_7F0C0055=2131492949;
    public final static int range1Id_7F0C0056=2131492950;
    public final static int range1Id_7F0C0057=2131492951;
    public final static int range1Id_7F0C0058=2131492952;
    public final static int range1Id_7F0C0059=2131492953;
    public final static int range1Id_7F0C005A=2131492954;
    public final static int range1Id_7F0C005B=2131492955;
    public final static int range1Id_7F0C005C=2131492956;
    public final static int range1Id_7F0C005D=2131492957;
    /**
     * Suffix 002B picks up the low run that stopped at 002A higher in the class, so 2131492907 is
     * exactly one more than the 2131492906 held by the 002A field.
     */
    public final static int range1Id_7F0C002B=2131492907;
    /**
     * 0x114 is 1 × 256 + 1 × 16 + 4 = 276, so this value is 2131492864 + 276 = 2131493140. It sits
     * between two runs of much smaller ids.
     */
    public final static int range1Id_7F0C0114=2131493140;
    public final static int range1Id_7F0C002C=2131492908;
    public final static int range1Id_7F0C002D=2131492909;
    public final static int range1Id_7F0C002E=2131492910;
    public final static int range1Id_7F0C002F=2131492911;
    public final static int range1Id_7F0C0030=2131492912;
    public final static int range1Id_7F0C0031=2131492913;
    public final static int range1Id_7F0C0032=2131492914;
    public final static int range1Id_7F0C0033=2131492915;
    public final static int range1Id_7F0C0034=2131492916;
    public final static int range1Id_7F0C0035=2131492917;
    public final static int range1Id_7F0C0036=2131492918;
    public final static int range1Id_7F0C0037=2131492919;
    public final static int range1Id_7F0C0038=2131492920;
    public final static int range1Id_7F0C0039=2131492921;
    public final static int range1Id_7F0C003A=2131492922;
    public final static int range1Id_7F0C003B=2131492923;
    public final static int range1Id_7F0C003C=2131492924;
    public final static int range1Id_7F0C003D=2131492925;
    public final static int range1Id_7F0C003E=2131492926;
    public final static int range1Id_7F0C003F=2131492927;
    public final static int range1Id_7F0C0040=2131492928;
    public final static int range1Id_7F0C0041=2131492929;
    public final static int range1Id_7F0C0042=2131492930;
    public final static int range1Id_7F0C0043=2131492931;
    /**
     * 0x10C is 268, giving 2131493132. That is one more than the 010B field higher up, even though
     * dozens of lines separate the two.
     */
    public final static int range1Id_7F0C010C=2131493132;
    public final static int range1Id_7F0C0078=2131492984;
    public final static int range1Id_7F0C0079=2131492985;
    public final static int range1Id_7F0C007A=2131492986;
    public final static int range1Id_7F0C007B=2131492987;
    public final static int range1Id_7F0C007C=2131492988;
    public final static int range1Id_7F0C007D=2131492989;
    public final static int range1Id_7F0C007E=2131492990;
    public final static int range1Id_7F0C007F=2131492991;
    public final static int range1Id_7F0C0080=2131492992;
    public final static int range1Id_7F0C0081=2131492993;
    public final static int range1Id_7F0C0082=2131492994;
    public final static int range1Id_7F0C0083=2131492995;
    public final static int range1Id_7F0C0084=2131492996;
    public final static int range1Id_7F0C0085=2131492997;
    public final static int range1Id_7F0C0086=2131492998;
    public final static int range1Id_7F0C0087=2131492999;
    public final static int range1Id_7F0C0088=2131493000;
    public final static int range1Id_7F0C0089=2131493001;
    public final static int range1Id_7F0C008A=2131493002;
    public final static int range1Id_7F0C008B=2131493003;
    public final static int range1Id_7F0C008C=2131493004;
    public final static int range1Id_7F0C008D=2131493005;
    public final static int range1Id_7F0C008E=2131493006;
    public final static int range1Id_7F0C008F=2131493007;
    public final static int range1Id_7F0C0090=2131493008;
    public final static int range1Id_7F0C0091=2131493009;
    /**
     * Suffix 005E is 94, so the value 2131492958 follows on from the 2131492957 of the 005D field
     * that ends the earlier run.
     */
    public final static int range1Id_7F0C005E=2131492958;
    public final static int range1Id_7F0C005F=2131492959;
    public final static int range1Id_7F0C0060=2131492960;
    public final static int range1Id_7F0C0061=2131492961;
    public final static int range1Id_7F0C0062=2131492962;
    public final static int range1Id_7F0C0063=2131492963;
    public final static int range1Id_7F0C0064=2131492964;
    public final static int range1Id_7F0C0065=2131492965;
    public final static int range1Id_7F0C0066=2131492966;
    public final static int range1Id_7F0C0067=2131492967;
    public final static int range1Id_7F0C0068=2131492968;
    public final static int range1Id_7F0C0069=2131492969;
    public final static int range1Id_7F0C006A=2131492970;
    public final static int range1Id_7F0C006B=2131492971;
    public final static int range1Id_7F0C006C=2131492972;
    public final static int range1Id_7F0C006D=2131492973;
    public final static int range1Id_7F0C006E=2131492974;
    public final static int range1Id_7F0C006F=2131492975;
    public final static int range1Id_7F0C0070=2131492976;
    public final static int range1Id_7F0C0071=2131492977;
    public final static int range1Id_7F0C0072=2131492978;
    public final static int range1Id_7F0C0073=2131492979;
    public final static int range1Id_7F0C0074=2131492980;
    public final static int range1Id_7F0C0075=2131492981;
    public final static int range1Id_7F0C0076=2131492982;
    public final static int range1Id_7F0C0077=2131492983;
    /**
     * This is the lowest id in the class. Its suffix 0000 leaves only the shared 0x7F0C prefix,
     * 2131492864, which is the base that the other fields here add their suffix to.
     */
    public final static int range1Id_7F0C0000=2131492864;
    /**
     * 0xAB is 10 × 16 + 11 = 171, so the value is 2131492864 + 171 = 2131493035. A run starts here
     * and steps by one per line through suffix 00C4.
     */
    public final static int range1Id_7F0C00AB=2131493035;
    public final static int range1Id_7F0C00AC=2131493036;
    public final static int range1Id_7F0C00AD=2131493037;
    public final static int range1Id_7F0C00AE=2131493038;
    public final static int range1Id_7F0C00AF=2131493039;
    public final static int range1Id_7F0C00B0=2131493040;
    public final static int range1Id_7F0C00B1=2131493041;
    public final static int range1Id_7F0C00B2=2131493042;
    public final static int range1Id_7F0C00B3=2131493043;
    public final static int range1Id_7F0C00B4=2131493044;
    public final static int range1Id_7F0C00B5=2131493045;
    public final static int range1Id_7F0C00B6=2131493046;
    public final static int range1Id_7F0C00B7=2131493047;
    public final static int range1Id_7F0C00B8=2131493048;
    public final static int range1Id_7F0C00B9=2131493049;
    public final static int range1Id_7F0C00BA=2131493050;
    public final static int range1Id_7F0C00BB=2131493051;
    public final static int range1Id_7F0C00BC=2131493052;
    public final static int range1Id_7F0C00BD=2131493053;
    public final static int range1Id_7F0C00BE=2131493054;
    public final static int range1Id_7F0C00BF=2131493055;
    public final static int range1Id_7F0C00C0=2131493056;
    public final static int range1Id_7F0C00C1=2131493057;
    public final static int range1Id_7F0C00C2=2131493058;
    public final static int range1Id_7F0C00C3=2131493059;
    public final static int range1Id_7F0C00C4=2131493060;
    /**
     * 0x92 is 146, giving 2131493010. This run ends at 00AA, which is 2131493034, one below the
     * 00AB field that starts the previous block.
     */
    public final static int range1Id_7F0C0092=2131493010;
    public final static int range1Id_7F0C0093=2131493011;
    public final static int range1Id_7F0C0094=2131493012;
    public final static int range1Id_7F0C0095=2131493013;
    public final static int range1Id_7F0C0096=2131493014;
    public final static int range1Id_7F0C0097=2131493015;
    public final static int range1Id_7F0C0098=2131493016;
    public final static int range1Id_7F0C0099=2131493017;
    public final static int range1Id_7F0C009A=2131493018;
    public final static int range1Id_7F0C009B=2131493019;
    public final static int range1Id_7F0C009C=2131493020;
    public final static int range1Id_7F0C009D=2131493021;
    public final static int range1Id_7F0C009E=2131493022;
    public final static int range1Id_7F0C009F=2131493023;
    public final static int range1Id_7F0C00A0=2131493024;
    public final static int range1Id_7F0C00A1=2131493025;
    public final static int range1Id_7F0C00A2=2131493026;
    public final static int range1Id_7F0C00A3=2131493027;
    public final static int range1Id_7F0C00A4=2131493028;
    public final static int range1Id_7F0C00A5=2131493029;
    public final static int range1Id_7F0C00A6=2131493030;
    public final static int range1Id_7F0C00A7=2131493031;
    public final static int range1Id_7F0C00A8=2131493032;
    public final static int range1Id_7F0C00A9=2131493033;
    public final static int range1Id_7F0C00AA=2131493034;
    /**
     * 0x115 is 277, so the value 2131493141 is one more than the 0114 field, which is 2131493140.
     */
    public final static int range1Id_7F0C0115=2131493141;
    public final static int range1Id_7F0C010D=2131493133;
    public final static int range1Id_7F0C00DC=2131493084;
    public final static int range1Id_7F0C00DD=2131493085;
    public final static int range1Id_7F0C00DE=2131493086;
    public final static int range1Id_7F0C00DF=2131493087;
    public final static int range1Id_7F0C00E0=2131493088;
    public final static int range1Id_7F0C00E1=2131493089;
    public final static int range1Id_7F0C00E2=2131493090;
    public final static int range1Id_7F0C00E3=2131493091;
    public final static int range1Id_7F0C00E4=2131493092;
    public final static int range1Id_7F0C00E5=2131493093;
    public final static int range1Id_7F0C00E6=2131493094;
    public final static int range1Id_7F0C00E7=2131493095;
    public final static int range1Id_7F0C00E8=2131493096;
    public final static int range1Id_7F0C00E9=2131493097;
    public final static int range1Id_7F0C00EA=2131493098;
    public final static int range1Id_7F0C00EB=2131493099;
    public final static int range1Id_7F0C00EC=2131493100;
    public final static int range1Id_7F0C00ED=2131493101;
    public final static int range1Id_7F0C00EE=2131493102;
    public final static int range1Id_7F0C00EF=2131493103;
    public final static int range1Id_7F0C00F0=2131493104;
    public final static int range1Id_7F0C00F1=2131493105;
    public final static int range1Id_7F0C00F2=2131493106;
    public final static int range1Id_7F0C00F3=2131493107;
    /**
     * 0x119 is 281, giving 2131493145. The next field, 011A, is 282, giving 2131493146, and that
     * is the largest suffix and value in this class. It still fits well inside a positive int,
     * because 2131493146 is less than Integer.MAX_VALUE, 2147483647.
     */
    public final static int range1Id_7F0C0119=2131493145;
    public final static int range1Id_7F0C011A=2131493146;
    public final static int range1Id_7F0C00C5=2131493061;
    public final static int range1Id_7F0C00C6=2131493062;
    public final static int range1Id_7F0C00C7=2131493063;
    public final static int range1Id_7F0C00C8=2131493064;
    public final static int range1Id_7F0C00C9=2131493065;
    public final static int range1Id_7F0C00CA=2131493066;
    public final static int range1Id_7F0C00CB=2131493067;
    public final static int range1Id_7F0C00CC=2131493068;
    public final static int range1Id_7F0C00CD=2131493069;
    public final static int range1Id_7F0C00CE=2131493070;
    public final static int range1Id_7F0C00CF=2131493071;
    public final static int range1Id_7F0C00D0=2131493072;
    public final static int range1Id_7F0C00D1=2131493073;
    public final static int range1Id_7F0C00D2=2131493074;
    public final static int range1Id_7F0C00D3=2131493075;
    public final static int range1Id_7F0C00D4=2131493076;
    public final static int range1Id_7F0C00D5=2131493077;
    public final static int range1Id_7F0C00D6=2131493078;
    /**
     * Suffix 0116, which is 278 and gives 2131493142, is placed between 00D6 and 00D7. The
     * surrounding values are 2131493078 and 2131493079, so ordering by line does not match
     * ordering by value.
     */
    public final static int range1Id_7F0C0116=2131493142;
    public final static int range1Id_7F0C00D7=2131493079;
    public final static int range1Id_7F0C00D8=2131493080;
    public final static int range1Id_7F0C00D9=2131493081;
    public final static int range1Id_7F0C00DA=2131493082;
    public final static int range1Id_7F0C00DB=2131493083;
    public final static int range1Id_7F0C0117=2131493143;
    public final static int range1Id_7F0C0118=2131493144;
    public final static int range1Id_7F0C010E=2131493134;
    public final static int range1Id_7F0C00F4=2131493108;
    public final static int range1Id_7F0C00F5=2131493109;
    public final static int range1Id_7F0C00F6=2131493110;
    public final static int range1Id_7F0C00F7=2131493111;
    public final static int range1Id_7F0C00F8=2131493112;
    public final static int range1Id_7F0C00F9=2131493113;
    public final static int range1Id_7F0C00FA=2131493114;
    public final static int range1Id_7F0C00FB=2131493115;
    public final static int range1Id_7F0C00FC=2131493116;
    public final static int range1Id_7F0C00FD=2131493117;
    public final static int range1Id_7F0C00FE=2131493118;
    public final static int range1Id_7F0C00FF=2131493119;
    public final static int range1Id_7F0C0100=2131493120;
    public final static int range1Id_7F0C0101=2131493121;
    public final static int range1Id_7F0C0102=2131493122;
    public final static int range1Id_7F0C0103=2131493123;
    public final static int range1Id_7F0C0104=2131493124;
    public final static int range1Id_7F0C0105=2131493125;
    public final static int range1Id_7F0C0106=2131493126;
    public final static int range1Id_7F0C0107=2131493127;
    public final static int range1Id_7F0C0108=2131493128;
    public final static int range1Id_7F0C0109=2131493129;
    public final static int range1Id_7F0C010A=2131493130;
    public final static int range1Id_7F0C010F=2131493135;
    public final static int range1Id_7F0C0110=2131493136;
    public final static int range1Id_7F0C0111=2131493137;
    /**
     * Suffix 0001 is the second-lowest id here, 2131492864 + 1 = 2131492865, yet it appears near
     * the end of the class. Its siblings 0002 to 0010 are split around the 0112 and 0113 fields.
     */
    public final static int range1Id_7F0C0001=2131492865;
    public final static int range1Id_7F0C0002=2131492866;
    public final static int range1Id_7F0C0003=2131492867;
    public final static int range1Id_7F0C0112=2131493138;
    public final static int range1Id_7F0C0113=2131493139;
    public final static int range1Id_7F0C0004=2131492868;
    public final static int range1Id_7F0C0005=2131492869;
    public final static int range1Id_7F0C0006=2131492870;
    public final static int range1Id_7F0C0007=2131492871;
    public final static int range1Id_7F0C0008=2131492872;
    public final static int range1Id_7F0C0009=2131492873;
    public final static int range1Id_7F0C000A=2131492874;
    public final static int range1Id_7F0C000B=2131492875;
    public final static int range1Id_7F0C000C=2131492876;
    public final static int range1Id_7F0C000D=2131492877;
    public final static int range1Id_7F0C000E=2131492878;
    public final static int range1Id_7F0C000F=2131492879;
    /**
     * This is the last field, with suffix 0010 = 16 and value 2131492880. That is one below the
     * 0011 field at the top of the class, so the two ends of the listing are neighbours in value.
     */
    public final static int range1Id_7F0C0010=2131492880;
}
