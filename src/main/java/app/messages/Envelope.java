/*
 * Implements a protobuf-lite message with an optional Header in field 1 and a repeated list of
 * Item messages in field 2, plus any unknown fields kept from parsing. writeTo() and
 * getSerializedSize() walk the same fields in the same order, and the size is cached in
 * memoizedSerializedSize after its first computation. dynamicMethod() is the single entry point
 * through which the protobuf runtime creates instances and builders, freezes, merges and parses,
 * and obtains the shared parser. The static defaultInstance is built once and frozen, and both
 * Builder and the parser start from it.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Envelope extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared frozen instance, returned as the default and used as the template for builders and
     * for the parser.
     */
    public static final Envelope defaultInstance;
    /**
     * Created lazily in dynamicMethod with double-checked locking; volatile so another thread sees
     * a fully constructed parser.
     */
    public static volatile Parser parser;
    /**
     * Bit 0 (value 1) marks header as set or parsed; the repeated items field has no bit, its
     * presence is a non-empty list.
     */
    public int bitField = 0;
    public Header header;
    /**
     * Starts as the shared empty list; parsing swaps in a mutable copy before the first add.
     */
    public Internal.ProtobufList items = emptyProtobufList();

    static {
        Envelope envelope = new Envelope();
        defaultInstance = envelope;
        // Frozen here so the shared default's items list can no longer be modified.
        envelope.makeImmutable();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Field 1 is written only when its bit is set, so an unset header adds no bytes.
        if ((this.bitField & 1) == 1) {
            Header header2 = this.header;
            // A set bit with a null header writes the default Header. getSerializedSize() mirrors this so the
            // cached size stays accurate.
            if (header2 == null) {
                header2 = Header.defaultInstance;
            }
            output.writeMessage(1, header2);
        }
        // Each item becomes its own length-delimited field-2 record, in list order; an empty list
        // writes nothing.
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(2, (MessageLite) this.items.get(i));
        }
        // Unknown fields kept from parsing are written last, so they survive a parse-and-write
        // round trip.
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // cached size, -1 until first computed
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // This has to sum the same fields, under the same conditions, that writeTo() writes.
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            Header header2 = this.header;
            if (header2 == null) {
                header2 = Header.defaultInstance;
            }
            // computeMessageSize counts the tag byte, the length varint and the nested message's
            // own size.
            i2 = 0 + CodedOutputStream.computeMessageSize(1, header2);
        }
        for (int i3 = 0; i3 < this.items.size(); i3++) {
            i2 += CodedOutputStream.computeMessageSize(2, (MessageLite) this.items.get(i3));
        }
        int d = i2 + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = d;
        return d;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // The case numbers come from the EnumMaps table for the runtime's request, not directly
        // from the enum ordinal.
        switch (EnumMaps.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
            case 1:
                return new Envelope();
            case 2:
                return defaultInstance;
            case 3:
                // freeze the repeated field
                this.items.makeImmutable();
                return null;
            case 4:
                // The byte argument only selects the constructor that delegates to the no-argument
                // one.
                return new Builder((byte) 0);
            case 5:
                Visitor visitor = (Visitor) arg0;
                Envelope other = (Envelope) arg1;
                // The visitor is given both sides of each field and returns the value this
                // instance keeps.
                this.header = (Header) visitor.visitMessage(this.header, other.header);
                this.items = visitor.visitList(this.items, other.items);
                // Presence bits are merged only for the visitor MergeFromVisitor.INSTANCE. Items are combined by
                // visitor.visitList regardless of the bit.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tag by tag until the input ends (tag 0) or parseUnknownField reports an
                // end-group tag.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // merge into an already present header
                            Header.Builder builder = (this.bitField & 1) == 1 ? (Header.Builder) this.header.toBuilder() : null;
                            // Tag 10 is field 1 with wire type 2 (length-delimited); when two
                            // field-1 records appear, the later one is merged over the earlier, so
                            // its set fields win and the rest keep earlier values.
                            this.header = (Header) input.readMessage(Header.parser(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.header);
                                this.header = (Header) builder.buildPartial();
                            }
                            // Set only after the read succeeds, so a failed read leaves the bit
                            // unchanged.
                            this.bitField |= 1;
                        } else if (tag == 18) {
                            // Tag 18 is field 2, length-delimited; the list may still be the
                            // frozen shared one, so it is copied before the append.
                            if (!this.items.isModifiable()) {
                                this.items = mutableCopy(this.items);
                            }
                            this.items.add((Item) input.readMessage(Item.Parser.getParserForType(), extensionRegistry));
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Callers always get an unchecked exception: InvalidProtocolBufferException is wrapped
                        // directly, and an IOException becomes an InvalidProtocolBufferException first.
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()));
                    } catch (Throwable t) {
                        // Unchecked exceptions and errors, such as one from a nested parse, pass
                        // through unchanged.
                        throw t;
                    }
                }
                // The parsed data lives in this instance; like case 7, this falls through to
                // return defaultInstance.
                break;
            case 7:
                break;
            case 8:
                if (parser == null) {
                    synchronized (Envelope.class) {
                        if (parser == null) {
                            // The parser builds new messages from defaultInstance, which the
                            // static block has already set up.
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder(byte b) {
            this();
        }

        public Builder() {
            // Every builder starts from the shared default instance.
            super(Envelope.defaultInstance);
        }
    }
}
