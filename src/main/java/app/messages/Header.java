/*
 * Implements a protobuf-lite message with one optional field, a Payload message in field 1, plus
 * unknown fields kept from parsing. A presence bit gates field 1 in both writeTo() and
 * getSerializedSize(), and the size is cached after the first computation. dynamicMethod() serves
 * the runtime's requests for instances, builders, merging, parsing and the lazily created shared
 * parser. parser() hands that parser to Envelope, which uses it to read nested headers.
 */
package app.messages;

import app.payload.Payload;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Header extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Frozen shared default; Envelope writes it when its header bit is set but its header field is
     * null.
     */
    public static final Header defaultInstance;
    public static volatile Parser parser;
    /**
     * Bit 0 (value 1) marks payload as set or parsed.
     */
    public int bitField = 0;
    public Payload payload;

    static {
        Header header = new Header();
        defaultInstance = header;
        header.makeImmutable();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField & 1) == 1) {
            Payload payload2 = this.payload;
            // When the bit is set but payload is null, the default Payload is written. getSerializedSize() does
            // the same so both agree.
            if (payload2 == null) {
                payload2 = Payload.defaultInstance;
            }
            // Written as tag 10 (field 1, length-delimited), then the payload's length and bytes.
            output.writeMessage(1, payload2);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // cached size, -1 until first computed
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            Payload payload2 = this.payload;
            if (payload2 == null) {
                payload2 = Payload.defaultInstance;
            }
            // Counted only under the same bit check that writeTo() uses for writing.
            i2 = 0 + CodedOutputStream.computeMessageSize(1, payload2);
        }
        int d = i2 + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = d;
        return d;
    }

    /**
     * Asks the default instance for its parser, which in generated-lite messages leads back to the
     * lazily created one in dynamicMethod, so every call returns the same object.
     */
    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Declared for the whole switch; in the parse case it stays null for the first payload and
        // is reassigned before each later merge, because by then the bit is set.
        GeneratedMessageLite.Builder builder = null;
        switch (EnumMaps.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
            case 1:
                return new Header();
            case 2:
                return defaultInstance;
            case 3:
                // Nothing to freeze, since Header has no repeated fields.
                return null;
            case 4:
                return new Builder((byte) 0);
            case 5:
                Visitor visitor = (Visitor) arg0;
                Header other = (Header) arg1;
                // The visitor decides from both payloads which value this instance keeps.
                this.payload = (Payload) visitor.visitMessage(this.payload, other.payload);
                // Presence bits are merged only for the visitor MergeFromVisitor.INSTANCE.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 means no more data for this message.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // merge into an already present payload
                                if ((this.bitField & 1) == 1) {
                                    // Copies the existing payload so the new record is merged onto
                                    // it instead of replacing it.
                                    builder = (GeneratedMessageLite.Builder) this.payload.toBuilder();
                                }
                                this.payload = (Payload) input.readMessage(Payload.parser(), extensionRegistry);
                                if (builder != null) {
                                    // Fields set in the newly read payload override the earlier
                                    // ones; unset fields keep their earlier values.
                                    builder.mergeFrom(this.payload);
                                    this.payload = (Payload) builder.buildPartial();
                                }
                                // Set only after a successful read, so a thrown exception leaves
                                // the bit as it was.
                                this.bitField |= 1;
                            } else if (!parseUnknownField(tag, input)) {
                                // A false result (an end-group tag) stops the loop.
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Callers always get an unchecked exception: InvalidProtocolBufferException is wrapped
                        // directly, and an IOException becomes an InvalidProtocolBufferException first.
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()));
                    } catch (Throwable t) {
                        // Unchecked exceptions and errors propagate unchanged.
                        throw t;
                    }
                }
                break;
            case 7:
                break;
            case 8:
                if (parser == null) {
                    synchronized (Header.class) {
                        if (parser == null) {
                            // The lock and second null check ensure only one parser is stored even
                            // when threads race here.
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after parsing and for case 7; the parsed values are in this instance, not in the
        // returned default.
        return defaultInstance;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder(byte b) {
            this();
        }

        public Builder() {
            // Builders are seeded from the shared default instance.
            super(Header.defaultInstance);
        }
    }
}
