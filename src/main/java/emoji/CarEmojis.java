/*
 * Holds a fixed table of 81 emoji built once in the static initialiser from code points through
 * Emoji.Companion.fromCodePoint. The table is exposed as the shared ALL array. The constructor is
 * private, so the class serves only as a holder, with one INSTANCE.
 */
package emoji;

/** Emoji of vehicles, buildings and places. */
public final class CarEmojis {
    public static final CarEmojis INSTANCE = new CarEmojis();
    /**
     * Assigned once at the end of the static block; every reader shares this one array, in the
     * order the emoji are listed below.
     */
    public static final Emoji[] ALL;

   private CarEmojis() {
   }

   static {
      // The length 81 must match the last index written plus one; a shorter array would throw
      // during class initialisation, and a longer one would leave null slots at the end.
      Emoji[] emojis = new Emoji[81];
      // The companion is read once into a local, so each line below is a plain call on it.
      Emoji.Companion companion = Emoji.Companion;
      // Indices 0 through 40 take consecutive code points, 128640 to 128680, one per slot.
      emojis[0] = companion.fromCodePoint(128640);
      emojis[1] = companion.fromCodePoint(128641);
      emojis[2] = companion.fromCodePoint(128642);
      emojis[3] = companion.fromCodePoint(128643);
      emojis[4] = companion.fromCodePoint(128644);
      emojis[5] = companion.fromCodePoint(128645);
      emojis[6] = companion.fromCodePoint(128646);
      emojis[7] = companion.fromCodePoint(128647);
      emojis[8] = companion.fromCodePoint(128648);
      emojis[9] = companion.fromCodePoint(128649);
      emojis[10] = companion.fromCodePoint(128650);
      emojis[11] = companion.fromCodePoint(128651);
      emojis[12] = companion.fromCodePoint(128652);
      emojis[13] = companion.fromCodePoint(128653);
      emojis[14] = companion.fromCodePoint(128654);
      emojis[15] = companion.fromCodePoint(128655);
      emojis[16] = companion.fromCodePoint(128656);
      emojis[17] = companion.fromCodePoint(128657);
      emojis[18] = companion.fromCodePoint(128658);
      emojis[19] = companion.fromCodePoint(128659);
      emojis[20] = companion.fromCodePoint(128660);
      emojis[21] = companion.fromCodePoint(128661);
      emojis[22] = companion.fromCodePoint(128662);
      emojis[23] = companion.fromCodePoint(128663);
      emojis[24] = companion.fromCodePoint(128664);
      emojis[25] = companion.fromCodePoint(128665);
      emojis[26] = companion.fromCodePoint(128666);
      emojis[27] = companion.fromCodePoint(128667);
      emojis[28] = companion.fromCodePoint(128668);
      emojis[29] = companion.fromCodePoint(128669);
      emojis[30] = companion.fromCodePoint(128670);
      emojis[31] = companion.fromCodePoint(128671);
      emojis[32] = companion.fromCodePoint(128672);
      emojis[33] = companion.fromCodePoint(128673);
      emojis[34] = companion.fromCodePoint(128674);
      emojis[35] = companion.fromCodePoint(128675);
      emojis[36] = companion.fromCodePoint(128676);
      emojis[37] = companion.fromCodePoint(128677);
      emojis[38] = companion.fromCodePoint(128678);
      emojis[39] = companion.fromCodePoint(128679);
      emojis[40] = companion.fromCodePoint(128680);
      // Here the sequence jumps from 128680 to 128690, so the code points in between are not in
      // the table.
      emojis[41] = companion.fromCodePoint(128690);
      // Slots 42 to 45 and 62 to 64 hold code points below 65536, which fit in one UTF-16 char,
      // while the others need a surrogate pair.
      emojis[42] = companion.fromCodePoint(9973);
      emojis[43] = companion.fromCodePoint(9875);
      emojis[44] = companion.fromCodePoint(9992);
      emojis[45] = companion.fromCodePoint(9981);
      // Slots 46 to 59 run consecutively from 127968 to 127981; 127982 is skipped, and slot 60
      // continues at 127983.
      emojis[46] = companion.fromCodePoint(127968);
      emojis[47] = companion.fromCodePoint(127969);
      emojis[48] = companion.fromCodePoint(127970);
      emojis[49] = companion.fromCodePoint(127971);
      emojis[50] = companion.fromCodePoint(127972);
      emojis[51] = companion.fromCodePoint(127973);
      emojis[52] = companion.fromCodePoint(127974);
      emojis[53] = companion.fromCodePoint(127975);
      emojis[54] = companion.fromCodePoint(127976);
      emojis[55] = companion.fromCodePoint(127977);
      emojis[56] = companion.fromCodePoint(127978);
      emojis[57] = companion.fromCodePoint(127979);
      emojis[58] = companion.fromCodePoint(127980);
      emojis[59] = companion.fromCodePoint(127981);
      emojis[60] = companion.fromCodePoint(127983);
      emojis[61] = companion.fromCodePoint(127984);
      emojis[62] = companion.fromCodePoint(9962);
      emojis[63] = companion.fromCodePoint(9970);
      emojis[64] = companion.fromCodePoint(9978);
      // Slots 65 to 69 are another consecutive run, 128507 to 128511.
      emojis[65] = companion.fromCodePoint(128507);
      emojis[66] = companion.fromCodePoint(128508);
      emojis[67] = companion.fromCodePoint(128509);
      emojis[68] = companion.fromCodePoint(128510);
      emojis[69] = companion.fromCodePoint(128511);
      // Slots 70 to 74 run from 127747 to 127751; then 127752 is skipped and slot 75 takes 127753.
      emojis[70] = companion.fromCodePoint(127747);
      emojis[71] = companion.fromCodePoint(127748);
      emojis[72] = companion.fromCodePoint(127749);
      emojis[73] = companion.fromCodePoint(127750);
      emojis[74] = companion.fromCodePoint(127751);
      emojis[75] = companion.fromCodePoint(127753);
      emojis[76] = companion.fromCodePoint(127904);
      emojis[77] = companion.fromCodePoint(127905);
      emojis[78] = companion.fromCodePoint(127906);
      emojis[79] = companion.fromCodePoint(127914);
      emojis[80] = companion.fromCodePoint(128146);
      // Set only after all 81 slots are filled, and class initialisation completes before any
      // other thread can read ALL.
      ALL = emojis;
   }
}
