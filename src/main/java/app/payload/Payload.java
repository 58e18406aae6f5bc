/*
 * Declares Payload as an OpaqueMessage whose one immutable default instance backs both
 * defaultMessage and parser(), so parsed content is kept whole as unknown fields.
 */
package app.payload;

import app.messages.OpaqueMessage;

import com.google.protobuf.Parser;

/**
 * Content of Header's field 1, kept as unknown fields.
 */
public final class Payload extends OpaqueMessage {
    public static final Payload defaultInstance = new Payload();

    static {
        defaultInstance.makeImmutable();
    }

    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected OpaqueMessage newMessage() {
        return new Payload();
    }

    @Override
    protected OpaqueMessage defaultMessage() {
        return defaultInstance;
    }
}
