/*
 * Builds a fixed table of 230 Emoji values once, when the class is initialized, and exposes it
 * through the ALL array. The static block fills a local array slot by slot through the shared
 * Emoji.Companion factory, then assigns it to ALL as its last step. Values above 65535 go through
 * fromCodePoint, which turns each one into a two-char surrogate string. The few values that fit in
 * one char go through fromChar instead. Callers iterating ALL see the entries in the order they
 * are assigned here.
 */
package emoji;

/** Emoji of objects, activities, sports, food and drink. */
public final class ActivityEmojis {
    /**
     * Eagerly created, and the private constructor keeps it the only instance. It carries no state
     * of its own, because the table lives in the static ALL field.
     */
    public static final ActivityEmojis INSTANCE = new ActivityEmojis();
    /**
     * Assigned once, at the end of the static block. Its length of 230 gives valid indexes 0 to
     * 229, and the block writes every one of them, so no element is left null.
     */
    public static final Emoji[] ALL;

   /**
    * Private so that no other code can create instances.
    */
   private ActivityEmojis() {
   }

   static {
      // The length must equal the highest index written plus one. Writing slot 230 would throw
      // ArrayIndexOutOfBoundsException during class initialization and leave the class unusable. A
      // larger length would leave trailing null slots in ALL.
      Emoji[] emojis = new Emoji[230];
      // Reading Emoji.Companion forces Emoji to initialize first, so the factory exists before the
      // first entry is built. The local only avoids repeating the static field read.
      Emoji.Companion companion = Emoji.Companion;
      // 127885 is above 65535, so codePointToString sees a char count of 2 and builds a two-char
      // string. 127885 minus 65536 is 62349; its top ten bits, 60, give the high surrogate 0xD83C,
      // and its low ten bits, 909, give the low surrogate 0xDF8D.
      emojis[0] = companion.fromCodePoint(127885);
      emojis[1] = companion.fromCodePoint(128157);
      emojis[2] = companion.fromCodePoint(127886);
      emojis[3] = companion.fromCodePoint(127890);
      emojis[4] = companion.fromCodePoint(127891);
      emojis[5] = companion.fromCodePoint(127887);
      emojis[6] = companion.fromCodePoint(127878);
      emojis[7] = companion.fromCodePoint(127879);
      emojis[8] = companion.fromCodePoint(127888);
      emojis[9] = companion.fromCodePoint(127889);
      emojis[10] = companion.fromCodePoint(127875);
      emojis[11] = companion.fromCodePoint(128123);
      emojis[12] = companion.fromCodePoint(127877);
      emojis[13] = companion.fromCodePoint(127876);
      emojis[14] = companion.fromCodePoint(127873);
      emojis[15] = companion.fromCodePoint(127883);
      // The argument is a single BMP char, so fromChar stores a one-char string with no surrogate
      // handling. An Emoji built this way equals one built by fromCodePoint on the same value,
      // because equality compares only the stored text.
      emojis[16] = companion.fromCodePoint(127881);
      emojis[17] = companion.fromCodePoint(127882);
      emojis[18] = companion.fromCodePoint(127880);
      emojis[19] = companion.fromCodePoint(127884);
      emojis[20] = companion.fromCodePoint(128302);
      emojis[21] = companion.fromCodePoint(127909);
      emojis[22] = companion.fromCodePoint(128247);
      emojis[23] = companion.fromCodePoint(128249);
      emojis[24] = companion.fromCodePoint(128252);
      emojis[25] = companion.fromCodePoint(128191);
      emojis[26] = companion.fromCodePoint(128192);
      emojis[27] = companion.fromCodePoint(128189);
      emojis[28] = companion.fromCodePoint(128190);
      emojis[29] = companion.fromCodePoint(128187);
      emojis[30] = companion.fromCodePoint(128241);
      // Four consecutive entries built from single chars. Each resulting string has length 1,
      // while the neighbouring fromCodePoint entries at slots 45 and 50 have length 2.
      emojis[31] = companion.fromChar('\u260e');
      emojis[32] = companion.fromCodePoint(128222);
      emojis[33] = companion.fromCodePoint(128223);
      emojis[34] = companion.fromCodePoint(128224);
      emojis[35] = companion.fromCodePoint(128225);
      emojis[36] = companion.fromCodePoint(128250);
      emojis[37] = companion.fromCodePoint(128251);
      emojis[38] = companion.fromCodePoint(128264);
      emojis[39] = companion.fromCodePoint(128265);
      emojis[40] = companion.fromCodePoint(128266);
      emojis[41] = companion.fromCodePoint(128263);
      emojis[42] = companion.fromCodePoint(128276);
      emojis[43] = companion.fromCodePoint(128277);
      emojis[44] = companion.fromCodePoint(128226);
      emojis[45] = companion.fromCodePoint(128227);
      emojis[46] = companion.fromChar('\u23f3');
      emojis[47] = companion.fromChar('\u231b');
      emojis[48] = companion.fromChar('\u23f0');
      emojis[49] = companion.fromChar('\u231a');
      emojis[50] = companion.fromCodePoint(128275);
      emojis[51] = companion.fromCodePoint(128274);
      emojis[52] = companion.fromCodePoint(128271);
      emojis[53] = companion.fromCodePoint(128272);
      emojis[54] = companion.fromCodePoint(128273);
      emojis[55] = companion.fromCodePoint(128270);
      emojis[56] = companion.fromCodePoint(128161);
      emojis[57] = companion.fromCodePoint(128294);
      emojis[58] = companion.fromCodePoint(128262);
      emojis[59] = companion.fromCodePoint(128261);
      emojis[60] = companion.fromCodePoint(128268);
      emojis[61] = companion.fromCodePoint(128267);
      emojis[62] = companion.fromCodePoint(128269);
      emojis[63] = companion.fromCodePoint(128705);
      emojis[64] = companion.fromCodePoint(128704);
      emojis[65] = companion.fromCodePoint(128703);
      emojis[66] = companion.fromCodePoint(128701);
      emojis[67] = companion.fromCodePoint(128295);
      emojis[68] = companion.fromCodePoint(128297);
      emojis[69] = companion.fromCodePoint(128296);
      emojis[70] = companion.fromCodePoint(128682);
      emojis[71] = companion.fromCodePoint(128684);
      emojis[72] = companion.fromCodePoint(128163);
      // Another single-char entry. Both factories end in setEmoji with a String, so a caller
      // reading getEmoji cannot tell which factory built a slot.
      emojis[73] = companion.fromCodePoint(128299);
      emojis[74] = companion.fromCodePoint(128298);
      emojis[75] = companion.fromCodePoint(128138);
      emojis[76] = companion.fromCodePoint(128137);
      emojis[77] = companion.fromCodePoint(128176);
      emojis[78] = companion.fromCodePoint(128180);
      emojis[79] = companion.fromCodePoint(128181);
      emojis[80] = companion.fromCodePoint(128183);
      emojis[81] = companion.fromCodePoint(128182);
      emojis[82] = companion.fromCodePoint(128179);
      emojis[83] = companion.fromCodePoint(128184);
      emojis[84] = companion.fromCodePoint(128242);
      emojis[85] = companion.fromCodePoint(128231);
      emojis[86] = companion.fromCodePoint(128229);
      emojis[87] = companion.fromCodePoint(128228);
      emojis[88] = companion.fromChar('\u2709');
      emojis[89] = companion.fromCodePoint(128233);
      emojis[90] = companion.fromCodePoint(128232);
      emojis[91] = companion.fromCodePoint(128239);
      emojis[92] = companion.fromCodePoint(128235);
      emojis[93] = companion.fromCodePoint(128234);
      emojis[94] = companion.fromCodePoint(128236);
      emojis[95] = companion.fromCodePoint(128237);
      emojis[96] = companion.fromCodePoint(128238);
      // Single-char entry. Slot numbering does not depend on which factory fills the slot.
      emojis[97] = companion.fromCodePoint(128230);
      emojis[98] = companion.fromCodePoint(128221);
      emojis[99] = companion.fromCodePoint(128196);
      // Two single-char entries in a row, at slots 115 and 116. Slot 117 returns to fromCodePoint.
      emojis[100] = companion.fromCodePoint(128195);
      emojis[101] = companion.fromCodePoint(128209);
      emojis[102] = companion.fromCodePoint(128202);
      emojis[103] = companion.fromCodePoint(128200);
      emojis[104] = companion.fromCodePoint(128201);
      emojis[105] = companion.fromCodePoint(128220);
      emojis[106] = companion.fromCodePoint(128203);
      emojis[107] = companion.fromCodePoint(128197);
      emojis[108] = companion.fromCodePoint(128198);
      emojis[109] = companion.fromCodePoint(128199);
      emojis[110] = companion.fromCodePoint(128193);
      emojis[111] = companion.fromCodePoint(128194);
      emojis[112] = companion.fromChar('\u2702');
      emojis[113] = companion.fromCodePoint(128204);
      emojis[114] = companion.fromCodePoint(128206);
      emojis[115] = companion.fromChar('\u2712');
      emojis[116] = companion.fromChar('\u270f');
      emojis[117] = companion.fromCodePoint(128207);
      emojis[118] = companion.fromCodePoint(128208);
      emojis[119] = companion.fromCodePoint(128213);
      emojis[120] = companion.fromCodePoint(128215);
      emojis[121] = companion.fromCodePoint(128216);
      emojis[122] = companion.fromCodePoint(128217);
      emojis[123] = companion.fromCodePoint(128211);
      emojis[124] = companion.fromCodePoint(128212);
      emojis[125] = companion.fromCodePoint(128210);
      emojis[126] = companion.fromCodePoint(128218);
      emojis[127] = companion.fromCodePoint(128214);
      emojis[128] = companion.fromCodePoint(128278);
      emojis[129] = companion.fromCodePoint(128219);
      emojis[130] = companion.fromCodePoint(128300);
      emojis[131] = companion.fromCodePoint(128301);
      emojis[132] = companion.fromCodePoint(128240);
      emojis[133] = companion.fromCodePoint(127912);
      // 126980 is the smallest value passed to fromCodePoint in this table. It is still above
      // 65535, so it also becomes a two-char surrogate pair.
      emojis[134] = companion.fromCodePoint(127916);
      emojis[135] = companion.fromCodePoint(127908);
      emojis[136] = companion.fromCodePoint(127911);
      emojis[137] = companion.fromCodePoint(127932);
      emojis[138] = companion.fromCodePoint(127925);
      // Two single-char entries in a row, then another at slot 160.
      emojis[139] = companion.fromCodePoint(127926);
      emojis[140] = companion.fromCodePoint(127929);
      emojis[141] = companion.fromCodePoint(127931);
      emojis[142] = companion.fromCodePoint(127930);
      emojis[143] = companion.fromCodePoint(127927);
      emojis[144] = companion.fromCodePoint(127928);
      emojis[145] = companion.fromCodePoint(128126);
      emojis[146] = companion.fromCodePoint(127918);
      emojis[147] = companion.fromCodePoint(127183);
      emojis[148] = companion.fromCodePoint(127924);
      emojis[149] = companion.fromCodePoint(126980);
      emojis[150] = companion.fromCodePoint(127922);
      emojis[151] = companion.fromCodePoint(127919);
      emojis[152] = companion.fromCodePoint(127944);
      emojis[153] = companion.fromCodePoint(127936);
      emojis[154] = companion.fromChar('\u26bd');
      emojis[155] = companion.fromChar('\u26be');
      // The last single-char entry. Every later slot, up to 229, uses fromCodePoint.
      emojis[156] = companion.fromCodePoint(127934);
      emojis[157] = companion.fromCodePoint(127921);
      emojis[158] = companion.fromCodePoint(127945);
      emojis[159] = companion.fromCodePoint(127923);
      emojis[160] = companion.fromChar('\u26f3');
      emojis[161] = companion.fromCodePoint(128693);
      emojis[162] = companion.fromCodePoint(128692);
      emojis[163] = companion.fromCodePoint(127937);
      emojis[164] = companion.fromCodePoint(127943);
      // Slot indexes rise by one with no gaps. Inserting an entry in the middle means renumbering
      // every later slot and raising the array length to match.
      emojis[165] = companion.fromCodePoint(127942);
      emojis[166] = companion.fromCodePoint(127935);
      emojis[167] = companion.fromCodePoint(127938);
      emojis[168] = companion.fromCodePoint(127946);
      emojis[169] = companion.fromCodePoint(127940);
      emojis[170] = companion.fromCodePoint(127907);
      emojis[171] = companion.fromChar('\u2615');
      emojis[172] = companion.fromCodePoint(127861);
      emojis[173] = companion.fromCodePoint(127862);
      emojis[174] = companion.fromCodePoint(127868);
      emojis[175] = companion.fromCodePoint(127866);
      emojis[176] = companion.fromCodePoint(127867);
      emojis[177] = companion.fromCodePoint(127864);
      emojis[178] = companion.fromCodePoint(127865);
      emojis[179] = companion.fromCodePoint(127863);
      emojis[180] = companion.fromCodePoint(127860);
      emojis[181] = companion.fromCodePoint(127829);
      emojis[182] = companion.fromCodePoint(127828);
      emojis[183] = companion.fromCodePoint(127839);
      emojis[184] = companion.fromCodePoint(127831);
      emojis[185] = companion.fromCodePoint(127830);
      emojis[186] = companion.fromCodePoint(127837);
      emojis[187] = companion.fromCodePoint(127835);
      emojis[188] = companion.fromCodePoint(127844);
      emojis[189] = companion.fromCodePoint(127857);
      emojis[190] = companion.fromCodePoint(127843);
      emojis[191] = companion.fromCodePoint(127845);
      emojis[192] = companion.fromCodePoint(127833);
      emojis[193] = companion.fromCodePoint(127832);
      emojis[194] = companion.fromCodePoint(127834);
      emojis[195] = companion.fromCodePoint(127836);
      emojis[196] = companion.fromCodePoint(127858);
      emojis[197] = companion.fromCodePoint(127842);
      emojis[198] = companion.fromCodePoint(127841);
      emojis[199] = companion.fromCodePoint(127859);
      emojis[200] = companion.fromCodePoint(127838);
      emojis[201] = companion.fromCodePoint(127849);
      emojis[202] = companion.fromCodePoint(127854);
      emojis[203] = companion.fromCodePoint(127846);
      emojis[204] = companion.fromCodePoint(127848);
      emojis[205] = companion.fromCodePoint(127847);
      emojis[206] = companion.fromCodePoint(127874);
      emojis[207] = companion.fromCodePoint(127856);
      emojis[208] = companion.fromCodePoint(127850);
      emojis[209] = companion.fromCodePoint(127851);
      emojis[210] = companion.fromCodePoint(127852);
      emojis[211] = companion.fromCodePoint(127853);
      emojis[212] = companion.fromCodePoint(127855);
      emojis[213] = companion.fromCodePoint(127822);
      emojis[214] = companion.fromCodePoint(127823);
      emojis[215] = companion.fromCodePoint(127818);
      emojis[216] = companion.fromCodePoint(127819);
      emojis[217] = companion.fromCodePoint(127826);
      emojis[218] = companion.fromCodePoint(127815);
      emojis[219] = companion.fromCodePoint(127817);
      emojis[220] = companion.fromCodePoint(127827);
      emojis[221] = companion.fromCodePoint(127825);
      emojis[222] = companion.fromCodePoint(127816);
      emojis[223] = companion.fromCodePoint(127820);
      emojis[224] = companion.fromCodePoint(127824);
      emojis[225] = companion.fromCodePoint(127821);
      emojis[226] = companion.fromCodePoint(127840);
      emojis[227] = companion.fromCodePoint(127814);
      emojis[228] = companion.fromCodePoint(127813);
      // Slot 229 is the last index a length of 230 allows, so a new entry here needs a larger
      // array first.
      emojis[229] = companion.fromCodePoint(127805);
      // The local array is published only after all 230 slots are filled, so ALL never refers to a
      // partly built table. The JVM finishes static initialization before any other thread can
      // read ALL.
      ALL = emojis;
   }
}
