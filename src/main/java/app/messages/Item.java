package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * Entry of Envelope's repeated field 2. It has no known field: whatever it is given is kept as
 * unknown fields. Its default instance is named Parser; callers take its parser from it.
 */
public final class Item extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final Item Parser;
    public static volatile com.google.protobuf.Parser parser;

    static {
        Item item = new Item();
        Parser = item;
        item.makeImmutable();
    }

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
                return new Item();
            case 2:
                return Parser;
            case 3:
                return null;
            case 4:
                return new Builder((byte) 0);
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
                if (parser == null) {
                    synchronized (Item.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(Parser);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return Parser;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder(byte b) {
            // The byte argument is unused.
            this();
        }

        public Builder() {
            super(Item.Parser);
        }
    }
}
