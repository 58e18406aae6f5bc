package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A message with no known field (Item, Record, Payload): whatever it is given is kept as unknown
 * fields and written back.
 */
public abstract class OpaqueMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /** The parser, kept on the default instance. */
    public volatile Parser parser;

    /** A new, empty message of the subclass. */
    protected abstract OpaqueMessage newMessage();

    /** The subclass's default instance. */
    protected abstract OpaqueMessage defaultMessage();

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // no known field: only the unknown fields are written back
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // cached size, -1 until first computed
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int d = this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = d;
        return d;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (EnumMaps.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
            case 1:
                return newMessage();
            case 2:
                return defaultMessage();
            case 3:
                return null;
            case 4:
                return new Builder(defaultMessage());
            case 5:
                // No field to visit; the unknown fields are merged by the caller of VISIT.
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Every tag but 0 is kept as an unknown field.
                        if (tag == 0 || !parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()));
                    }
                }
                break;
            case 7:
                break;
            case 8:
                OpaqueMessage defaults = defaultMessage();
                if (defaults.parser == null) {
                    synchronized (defaults) {
                        if (defaults.parser == null) {
                            defaults.parser = new DefaultInstanceBasedParser(defaults);
                        }
                    }
                }
                return defaults.parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultMessage();
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder(OpaqueMessage defaultInstance) {
            super(defaultInstance);
        }
    }
}
