package app.messages;

/**
 * Entry of Envelope's repeated field 2, kept as unknown fields. Its default instance is named
 * Parser; callers take its parser from it.
 */
public final class Item extends OpaqueMessage {
    public static final Item Parser = new Item();

    static {
        Parser.makeImmutable();
    }

    @Override
    protected OpaqueMessage newMessage() {
        return new Item();
    }

    @Override
    protected OpaqueMessage defaultMessage() {
        return Parser;
    }
}
