package app.messages;

/**
 * Entry of Settings' repeated field 2, kept as unknown fields.
 */
public final class Record extends OpaqueMessage {
    public static final Record defaultInstance = new Record();

    static {
        defaultInstance.makeImmutable();
    }

    @Override
    protected OpaqueMessage newMessage() {
        return new Record();
    }

    @Override
    protected OpaqueMessage defaultMessage() {
        return defaultInstance;
    }
}
