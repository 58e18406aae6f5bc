/*
 * Implements a protobuf-lite message with five fields: an optional bool (1), a repeated Record
 * list (2), a repeated float list (3), an optional int32 (4) and an optional string (5). writeTo()
 * emits them in field-number order, and getSerializedSize() sums the same bytes and caches the
 * total. The three optional fields each have a presence bit in bitField, while a repeated field
 * counts as present when it is non-empty. dynamicMethod() handles the runtime's requests; its
 * parse case accepts floats either packed or one per tag, while writeTo() always writes one per
 * tag.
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

public final class Settings extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final Settings defaultInstance;
    public static volatile Parser parser;
    /**
     * Bits: 1 for enabled, 2 for limit, 4 for label; with its bit set, a field is written even if
     * it holds false, 0 or an empty string.
     */
    public int bitField = 0;
    public Internal.ProtobufList entries = emptyProtobufList();
    /**
     * Primitive float list, so values are not boxed; like entries, it starts as the shared empty
     * list.
     */
    public Internal.FloatList weights = emptyFloatList();
    public boolean enabled;
    public int limit;
    /**
     * Starts as the empty string; only bit 4 separates a label set to empty from an unset one.
     */
    public String label = "";

    static {
        Settings instance = new Settings();
        defaultInstance = instance;
        instance.makeImmutable();
    }

    /**
     * Counts entries only; weights and the optional fields are not included.
     */
    public final int getEntriesCount() {
        return this.entries.size();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField & 1) == 1) {
            // Tag 8 (field 1, varint): one tag byte and one value byte.
            output.writeBool(1, this.enabled);
        }
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 >= this.entries.size()) {
                break;
            }
            // Each Record is its own length-delimited field-2 entry, in list order.
            output.writeMessage(2, (MessageLite) this.entries.get(i2));
            i = i2 + 1;
        }
        i = 0;
        while (true) {
            int i3 = i;
            if (i3 >= this.weights.size()) {
                break;
            }
            // Each float carries its own tag 29 (field 3, fixed32) rather than a packed block,
            // which is what the five-bytes-per-float sizing below assumes.
            output.writeFloat(3, this.weights.getFloat(i3));
            i = i3 + 1;
        }
        if ((this.bitField & 2) == 2) {
            // A negative limit is written as a ten-byte varint, and computeInt32Size counts the
            // same ten bytes.
            output.writeInt32(4, this.limit);
        }
        if ((this.bitField & 4) == 4) {
            output.writeString(5, this.label);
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
        // This must count exactly what writeTo() writes, under the same bit checks, or the cached size
        // will not match the bytes written.
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeBoolSize(1, this.enabled);
        }
        int i3 = i2;
        int i4 = 0;
        while (true) {
            int i5 = i4;
            if (i5 >= this.entries.size()) {
                break;
            }
            i3 += CodedOutputStream.computeMessageSize(2, (MessageLite) this.entries.get(i5));
            i4 = i5 + 1;
        }
        // each float takes 4 bytes plus a 1-byte tag
        int i6 = (i3 + (this.weights.size() * 4)) + (this.weights.size() * 1);
        if ((this.bitField & 2) == 2) {
            i6 += CodedOutputStream.computeInt32Size(4, this.limit);
        }
        if ((this.bitField & 4) == 4) {
            // Counts the tag, the length varint and the UTF-8 byte length of label.
            i6 += CodedOutputStream.computeStringSize(5, this.label);
        }
        int d = i6 + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = d;
        return d;
    }

    /**
     * Uses defaultInstance as the template, so the result is a new Settings and the shared default
     * stays untouched.
     */
    public static Settings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (EnumMaps.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
            case 1:
                return new Settings();
            case 2:
                return defaultInstance;
            case 3:
                // freeze the repeated fields
                this.entries.makeImmutable();
                this.weights.makeImmutable();
                return null;
            case 4:
                return new Builder((byte) 0);
            case 5:
                Visitor visitor = (Visitor) arg0;
                Settings other = (Settings) arg1;
                // For each optional scalar the visitor receives both presence flags and both
                // values, so the choice can depend on which side was set.
                this.enabled = visitor.visitBoolean((this.bitField & 1) == 1, this.enabled, (other.bitField & 1) == 1, other.enabled);
                this.entries = visitor.visitList(this.entries, other.entries);
                // The primitive float list goes through its own visitor method instead of
                // visitList.
                this.weights = visitor.visitFloatList(this.weights, other.weights);
                this.limit = visitor.visitInt((this.bitField & 2) == 2, this.limit, (other.bitField & 2) == 2, other.limit);
                this.label = visitor.visitString((this.bitField & 4) == 4, this.label, (other.bitField & 4) == 4, other.label);
                // Presence bits are combined only for the visitor MergeFromVisitor.INSTANCE. For any other visitor,
                // bitField keeps its own value.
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
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                // Tag 8 is field 1 as a varint.
                                this.bitField |= 1;
                                this.enabled = input.readBool();
                            } else if (tag == 18) {
                                if (!this.entries.isModifiable()) {
                                    this.entries = mutableCopy(this.entries);
                                }
                                // Tag 18 is field 2; each occurrence appends one Record after
                                // making the list mutable.
                                this.entries.add((Record) input.readMessage(Record.defaultInstance.getParserForType(), extensionRegistry));
                            } else if (tag == 26) {
                                // packed floats: grow the list once, then read up to the pushed limit
                                int length = input.readRawVarint32();
                                // Tag 26 is field 3 with wire type 2: a length, then raw 4-byte
                                // floats; pushing the limit keeps readFloat inside that block.
                                int oldLimit = input.pushLimit(length);
                                if (!this.weights.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    Internal.FloatList weightList = this.weights;
                                    // Example: length 12 with 2 existing weights reserves 12/4 + 2
                                    // = 5 slots, so the loop adds 3 floats without regrowing; an
                                    // empty block skips the copy.
                                    this.weights = weightList.mutableCopyWithCapacity((length / 4) + weightList.size());
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    Internal.FloatList weightList = this.weights;
                                    weightList.addFloat(input.readFloat());
                                }
                                // Restoring the outer limit lets the loop go on reading the rest
                                // of the message.
                                input.popLimit(oldLimit);
                            } else if (tag == 29) {
                                // Tag 29 is field 3 as a single fixed32 float, the form writeTo()
                                // emits; each tag appends one value.
                                if (!this.weights.isModifiable()) {
                                    this.weights = mutableCopy(this.weights);
                                }
                                Internal.FloatList weightList = this.weights;
                                weightList.addFloat(input.readFloat());
                            } else if (tag == 32) {
                                this.bitField |= 2;
                                // Tag 32 is field 4 as a varint.
                                this.limit = input.readRawVarint32();
                            } else if (tag == 42) {
                                // Tag 42 is field 5, length-delimited; the string is read before
                                // the bit is set, so a failed read leaves bit 4 unchanged.
                                String s = input.readString();
                                this.bitField |= 4;
                                this.label = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Callers always get an unchecked exception: InvalidProtocolBufferException is wrapped as
                        // is, and an IOException is first turned into one carrying its message.
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()));
                    } catch (Throwable t) {
                        // Unchecked exceptions and errors pass through as they are.
                        throw t;
                    }
                }
                // Parsed values stay in this instance; control falls through to return
                // defaultInstance.
                break;
            case 7:
                break;
            case 8:
                if (parser == null) {
                    synchronized (Settings.class) {
                        if (parser == null) {
                            // Double-checked under the class lock so only one parser is ever
                            // stored.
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
            // The byte argument is ignored; this only constructor starts from the shared default
            // instance.
            super(Settings.defaultInstance);
        }
    }
}
