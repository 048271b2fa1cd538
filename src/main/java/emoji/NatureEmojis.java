/*
 * Builds a fixed table of 116 Emoji during class initialization and exposes it as ALL, using the
 * same pattern as the activity table. Each slot is filled in index order through the shared
 * Emoji.Companion factory. Values above 65535 become two-char surrogate strings via fromCodePoint,
 * and the run of single chars near the end goes through fromChar. ALL is assigned only after the
 * last slot is written, so every slot is non-null once the class is usable.
 */
package emoji;

/** Emoji of animals, plants, the sky and the weather. */
public final class NatureEmojis {
    /**
     * The only instance, since the constructor is private. All the data is static.
     */
    public static final NatureEmojis INSTANCE = new NatureEmojis();
    /**
     * Its length of 116 gives valid indexes 0 to 115. The order of entries is the order in which
     * the static block writes them.
     */
    public static final Emoji[] ALL;

   private NatureEmojis() {
   }

   static {
      // Slots 0 through 115 are each written once below, so this length must follow the last
      // index. One too small throws during class initialization; one too large leaves a null at
      // the end.
      Emoji[] emojis = new Emoji[116];
      Emoji.Companion companion = Emoji.Companion;
      // 128054 minus 65536 is 62518, which divided by 1024 is 61 remainder 54. That gives the high
      // surrogate 0xD83D and the low surrogate 0xDC36, so this entry's string has length 2.
      emojis[0] = companion.fromCodePoint(128054);
      emojis[1] = companion.fromCodePoint(128058);
      emojis[2] = companion.fromCodePoint(128049);
      emojis[3] = companion.fromCodePoint(128045);
      emojis[4] = companion.fromCodePoint(128057);
      emojis[5] = companion.fromCodePoint(128048);
      emojis[6] = companion.fromCodePoint(128056);
      emojis[7] = companion.fromCodePoint(128047);
      emojis[8] = companion.fromCodePoint(128040);
      emojis[9] = companion.fromCodePoint(128059);
      emojis[10] = companion.fromCodePoint(128055);
      emojis[11] = companion.fromCodePoint(128061);
      emojis[12] = companion.fromCodePoint(128046);
      emojis[13] = companion.fromCodePoint(128023);
      emojis[14] = companion.fromCodePoint(128053);
      emojis[15] = companion.fromCodePoint(128018);
      emojis[16] = companion.fromCodePoint(128052);
      emojis[17] = companion.fromCodePoint(128017);
      emojis[18] = companion.fromCodePoint(128024);
      emojis[19] = companion.fromCodePoint(128060);
      emojis[20] = companion.fromCodePoint(128039);
      emojis[21] = companion.fromCodePoint(128038);
      emojis[22] = companion.fromCodePoint(128036);
      emojis[23] = companion.fromCodePoint(128037);
      emojis[24] = companion.fromCodePoint(128035);
      emojis[25] = companion.fromCodePoint(128020);
      emojis[26] = companion.fromCodePoint(128013);
      emojis[27] = companion.fromCodePoint(128034);
      emojis[28] = companion.fromCodePoint(128027);
      emojis[29] = companion.fromCodePoint(128029);
      emojis[30] = companion.fromCodePoint(128028);
      emojis[31] = companion.fromCodePoint(128030);
      emojis[32] = companion.fromCodePoint(128012);
      emojis[33] = companion.fromCodePoint(128025);
      emojis[34] = companion.fromCodePoint(128026);
      emojis[35] = companion.fromCodePoint(128032);
      emojis[36] = companion.fromCodePoint(128031);
      emojis[37] = companion.fromCodePoint(128044);
      emojis[38] = companion.fromCodePoint(128051);
      emojis[39] = companion.fromCodePoint(128011);
      emojis[40] = companion.fromCodePoint(128004);
      emojis[41] = companion.fromCodePoint(128015);
      emojis[42] = companion.fromCodePoint(128000);
      emojis[43] = companion.fromCodePoint(128003);
      emojis[44] = companion.fromCodePoint(128005);
      emojis[45] = companion.fromCodePoint(128007);
      emojis[46] = companion.fromCodePoint(128009);
      emojis[47] = companion.fromCodePoint(128014);
      emojis[48] = companion.fromCodePoint(128016);
      emojis[49] = companion.fromCodePoint(128019);
      emojis[50] = companion.fromCodePoint(128021);
      emojis[51] = companion.fromCodePoint(128022);
      emojis[52] = companion.fromCodePoint(128001);
      emojis[53] = companion.fromCodePoint(128002);
      emojis[54] = companion.fromCodePoint(128050);
      emojis[55] = companion.fromCodePoint(128033);
      emojis[56] = companion.fromCodePoint(128010);
      emojis[57] = companion.fromCodePoint(128043);
      emojis[58] = companion.fromCodePoint(128042);
      emojis[59] = companion.fromCodePoint(128006);
      emojis[60] = companion.fromCodePoint(128008);
      emojis[61] = companion.fromCodePoint(128041);
      emojis[62] = companion.fromCodePoint(128062);
      emojis[63] = companion.fromCodePoint(128144);
      emojis[64] = companion.fromCodePoint(127800);
      emojis[65] = companion.fromCodePoint(127799);
      emojis[66] = companion.fromCodePoint(127808);
      emojis[67] = companion.fromCodePoint(127801);
      emojis[68] = companion.fromCodePoint(127803);
      emojis[69] = companion.fromCodePoint(127802);
      emojis[70] = companion.fromCodePoint(127809);
      emojis[71] = companion.fromCodePoint(127811);
      emojis[72] = companion.fromCodePoint(127810);
      emojis[73] = companion.fromCodePoint(127807);
      emojis[74] = companion.fromCodePoint(127806);
      emojis[75] = companion.fromCodePoint(127812);
      emojis[76] = companion.fromCodePoint(127797);
      emojis[77] = companion.fromCodePoint(127796);
      emojis[78] = companion.fromCodePoint(127794);
      emojis[79] = companion.fromCodePoint(127795);
      emojis[80] = companion.fromCodePoint(127792);
      emojis[81] = companion.fromCodePoint(127793);
      emojis[82] = companion.fromCodePoint(127804);
      // The table is not sorted by code point: slot 82 holds 127804 and slot 83 holds 127760. A
      // binary search over ALL by value would therefore give wrong results.
      emojis[83] = companion.fromCodePoint(127760);
      emojis[84] = companion.fromCodePoint(127774);
      emojis[85] = companion.fromCodePoint(127773);
      emojis[86] = companion.fromCodePoint(127770);
      emojis[87] = companion.fromCodePoint(127761);
      emojis[88] = companion.fromCodePoint(127762);
      emojis[89] = companion.fromCodePoint(127763);
      emojis[90] = companion.fromCodePoint(127764);
      emojis[91] = companion.fromCodePoint(127765);
      emojis[92] = companion.fromCodePoint(127766);
      emojis[93] = companion.fromCodePoint(127767);
      emojis[94] = companion.fromCodePoint(127768);
      emojis[95] = companion.fromCodePoint(127772);
      emojis[96] = companion.fromCodePoint(127771);
      emojis[97] = companion.fromCodePoint(127769);
      emojis[98] = companion.fromCodePoint(127757);
      emojis[99] = companion.fromCodePoint(127758);
      emojis[100] = companion.fromCodePoint(127759);
      emojis[101] = companion.fromCodePoint(127755);
      emojis[102] = companion.fromCodePoint(127756);
      emojis[103] = companion.fromCodePoint(127776);
      // Slots 104 to 111 use fromChar because each value fits in one char. Their strings have
      // length 1, and getEmoji returns them just like the surrogate-pair entries.
      emojis[104] = companion.fromChar('\u2b50');
      emojis[105] = companion.fromChar('\u2600');
      emojis[106] = companion.fromChar('\u26c5');
      emojis[107] = companion.fromChar('\u2601');
      emojis[108] = companion.fromChar('\u26a1');
      emojis[109] = companion.fromChar('\u2614');
      emojis[110] = companion.fromChar('\u2744');
      emojis[111] = companion.fromChar('\u26c4');
      // From slot 112 on, entries return to fromCodePoint. All four remaining values are above
      // 65535 and become two-char strings.
      emojis[112] = companion.fromCodePoint(127744);
      emojis[113] = companion.fromCodePoint(127745);
      emojis[114] = companion.fromCodePoint(127752);
      emojis[115] = companion.fromCodePoint(127754);
      // Assigned last, so ALL never refers to an array with empty slots.
      ALL = emojis;
   }
}
