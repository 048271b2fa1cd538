/*
 * Wraps one emoji string in a value object whose equality and hash depend only on that string.
 * Each Companion factory creates an empty instance through the marker constructor, then stores the
 * text through setEmoji, first converting a char or code point to a String where needed.
 */
package emoji;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Holds the text of a single emoji. */
public final class Emoji implements Serializable {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private String emoji;

   public Emoji(String emoji) {
      this.emoji = emoji;
   }

   /**
    * Lets the Companion fill in the text after construction. It overwrites any value already
    * stored.
    */
   public static final void setEmoji(Emoji target, String emoji) {
      target.emoji = emoji;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Emoji ? Intrinsics.areEqual(this.emoji, ((Emoji)other).emoji) : false;
   }

   public int hashCode() {
      String value = this.emoji;
      // Null text hashes to 0, which matches equals treating two null texts as equal.
      return value != null ? value.hashCode() : 0;
   }

   public Emoji(DefaultConstructorMarker marker) {
      this();
   }

   private Emoji() {
   }

   public final String getEmoji() {
      return this.emoji;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final Emoji fromChar(char code) {
         Emoji result = new Emoji((DefaultConstructorMarker)null);
         Emoji.setEmoji(result, Character.toString(code));
         return result;
      }

      public final Emoji fromString(String code) {
         Emoji result = new Emoji((DefaultConstructorMarker)null);
         Emoji.setEmoji(result, code);
         return result;
      }

      public final Emoji fromCodePoint(int code) {
         Emoji result = new Emoji((DefaultConstructorMarker)null);
         Emoji.setEmoji(result, this.codePointToString(code));
         return result;
      }

      public final String codePointToString(int code) {
         // Code points below 65536 become one char. 128054 needs two, so toChars builds the
         // surrogate pair. Values above 1114111 make toChars throw IllegalArgumentException.
         return Character.charCount(code) == 1 ? String.valueOf((char) code) : new String(Character.toChars(code));
      }
   }
}
