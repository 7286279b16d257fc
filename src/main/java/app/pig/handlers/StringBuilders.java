package app.pig.handlers;

public final class StringBuilders {

    /** Returns a new one-char StringBuilder. */
    public static StringBuilder charToStringBuilder(char c) {
        // Appends the character, not its int code.
        return new StringBuilder().append(c);
    }

}
