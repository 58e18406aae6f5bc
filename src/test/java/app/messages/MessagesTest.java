/*
 * Round-trip tests for the lite protobuf messages Settings, Envelope and Header and for the opaque
 * Item, Record and Payload. wire turns a lambda's CodedOutputStream writes into bytes, and unknown
 * makes a single string field. fullSettings and fullEnvelope fill every field so that tests can
 * serialize, parse back and compare. Opaque parts are compared by their bytes, since their whole
 * content is unknown fields.
 */
package app.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.payload.Payload;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class MessagesTest {
    interface Wire {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] wire(Wire w) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        w.write(out);
        // CodedOutputStream buffers, so without flush the array could miss its last bytes.
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] unknown(int field, String value) throws IOException {
        return wire(out -> out.writeString(field, value));
    }

    private static Settings fullSettings() throws IOException {
        Settings s = new Settings();
        // As the parse tests below show, bit 2 goes with limit and bit 4 with label, so 7 also
        // sets bit 1, here alongside enabled.
        s.bitField = 7;
        s.enabled = true;
        s.limit = 300;
        s.label = "pune";
        // The lists start frozen and empty, so a modifiable copy is taken before adding.
        s.weights = s.weights.mutableCopyWithCapacity(2);
        s.weights.addFloat(1.5f);
        s.weights.addFloat(-2f);
        s.entries = s.entries.mutableCopyWithCapacity(1);
        // The Record is filled by parsing bytes, so its content is one string in field 7.
        s.entries.add(Record.defaultInstance.getParserForType().parseFrom(unknown(7, "rec")));
        return s;
    }

    private static Envelope fullEnvelope() throws IOException {
        Envelope e = new Envelope();
        // Bit 1 on the envelope and bit 1 on the header mark the nested header and its payload as
        // set.
        e.bitField = 1;
        e.header = new Header();
        e.header.bitField = 1;
        e.header.payload = (Payload) Payload.parser().parseFrom(unknown(3, "pay"));
        e.items = e.items.mutableCopyWithCapacity(2);
        e.items.add(Item.Parser.getParserForType().parseFrom(unknown(4, "a")));
        e.items.add(Item.Parser.getParserForType().parseFrom(unknown(5, "b")));
        return e;
    }

    private static Envelope parseEnvelope(byte[] data) throws InvalidProtocolBufferException {
        // Parsing goes through the default instance's parser, whose result must be cast back to
        // Envelope.
        return (Envelope) Envelope.defaultInstance.getParserForType().parseFrom(data);
    }

    @Test
    public void settingsRoundTrip() throws IOException {
        Settings s = Settings.parseFrom(fullSettings().toByteArray());
        assertEquals(7, s.bitField);
        assertTrue(s.enabled);
        assertEquals(300, s.limit);
        assertEquals("pune", s.label);
        // Order is kept: 1.5, then -2.
        assertEquals(Arrays.asList(1.5f, -2f), s.weights);
        assertEquals(1, s.getEntriesCount());
        assertArrayEquals(unknown(7, "rec"), ((MessageLite) s.entries.get(0)).toByteArray());
    }

    @Test
    public void envelopeRoundTrip() throws IOException {
        Envelope e = parseEnvelope(fullEnvelope().toByteArray());
        assertEquals(1, e.bitField);
        assertEquals(1, e.header.bitField);
        assertArrayEquals(unknown(3, "pay"), e.header.payload.toByteArray());
        assertEquals(2, e.items.size());
        assertArrayEquals(unknown(4, "a"), ((MessageLite) e.items.get(0)).toByteArray());
        assertArrayEquals(unknown(5, "b"), ((MessageLite) e.items.get(1)).toByteArray());
    }

    @Test
    public void headerWithBitAndNoPayloadWritesDefaultPayload() throws IOException {
        Header h = new Header();
        h.bitField = 1;
        byte[] data = h.toByteArray();
        // With the header's bit set and no payload assigned, the payload field is still written,
        // as an empty message.
        assertArrayEquals(new byte[] {10, 0}, data);
        Header parsed = (Header) Header.parser().parseFrom(data);
        assertEquals(1, parsed.bitField);
        // Parsing those bytes back sets the bit and gives an empty payload.
        assertEquals(0, parsed.payload.getSerializedSize());
    }

    @Test
    public void repeatedFieldsAreFrozenAfterParsing() throws IOException {
        Settings s = Settings.parseFrom(fullSettings().toByteArray());
        // After parsing, both lists of Settings and the envelope's items are frozen.
        assertFalse(s.entries.isModifiable());
        assertFalse(s.weights.isModifiable());
        assertFalse(parseEnvelope(fullEnvelope().toByteArray()).items.isModifiable());
    }

    @Test
    public void unknownFieldsSurviveRoundTrip() throws IOException {
        byte[] data = wire(out -> {
            // Field 4 is limit, so only bit 2 gets set; fields 11 to 13 are unknown to Settings.
            out.writeInt32(4, 9);
            out.writeInt32(11, 77);
            out.writeString(12, "extra");
            out.writeFloat(13, 0.25f);
        });
        Settings s = Settings.parseFrom(data);
        assertEquals(2, s.bitField);
        // The unknown fields are written back, so the bytes come out unchanged.
        assertArrayEquals(data, s.toByteArray());
    }

    @Test
    public void packedAndUnpackedFloatsRestoreTheLimit() throws IOException {
        byte[] data = wire(out -> {
            out.writeTag(3, 2); // tag 26, packed run into the frozen empty list
            // A length of 8 holds two 4-byte floats; the later run's length of 4 holds one.
            out.writeUInt32NoTag(8);
            out.writeFloatNoTag(1f);
            out.writeFloatNoTag(2f);
            out.writeFloat(3, 3f); // tag 29
            out.writeTag(3, 2); // packed run into a list that is already modifiable
            out.writeUInt32NoTag(4);
            out.writeFloatNoTag(4f);
            out.writeInt32(4, 42); // after the packed run
            out.writeString(5, "end");
        });
        Settings s = Settings.parseFrom(data);
        // Packed runs and single floats land in wire order.
        assertEquals(Arrays.asList(1f, 2f, 3f, 4f), s.weights);
        // 6 is bit 2 for limit plus bit 4 for label; enabled is absent.
        assertEquals(6, s.bitField);
        assertEquals(42, s.limit);
        assertEquals("end", s.label);
    }

    @Test
    public void serializedSizeMatchesWrittenLength() throws IOException {
        MessageLite[] messages = {fullSettings(), new Settings(), fullEnvelope(), new Envelope(),
                fullEnvelope().header, new Header()};
        for (MessageLite m : messages) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            m.writeTo(out);
            out.flush();
            // getSerializedSize must equal what writeTo produces, for filled and empty messages
            // and for a nested header.
            assertEquals(bytes.size(), m.getSerializedSize());
        }
    }

    @Test
    public void secondHeaderMergesIntoFirst() throws IOException {
        byte[] first = wire(out -> out.writeByteArray(1, unknown(3, "one")));
        byte[] second = wire(out -> {
            out.writeByteArray(1, unknown(3, "two"));
            out.writeString(9, "h");
        });
        byte[] data = wire(out -> {
            out.writeByteArray(1, first);
            out.writeByteArray(1, second);
        });
        // Two occurrences of field 1 merge into one header instead of the second replacing the
        // first.
        Envelope e = parseEnvelope(data);
        assertEquals(1, e.bitField);
        byte[] both = wire(out -> {
            out.writeString(3, "one");
            out.writeString(3, "two");
        });
        // The payloads merge by appending their unknown fields, "one" then "two".
        assertArrayEquals(both, e.header.payload.toByteArray());
        // The merged header keeps the second header's field 9 after the merged payload.
        assertArrayEquals(wire(out -> {
            out.writeByteArray(1, both);
            out.writeString(9, "h");
        }), e.header.toByteArray());
    }

    @Test
    public void truncatedInputIsRefused() throws IOException {
        byte[] settings = fullSettings().toByteArray();
        byte[] envelope = fullEnvelope().toByteArray();
        try {
            // Cutting two bytes ends the input inside the label, which the parser refuses.
            Settings.parseFrom(Arrays.copyOf(settings, settings.length - 2));
            fail("truncated label accepted");
        } catch (InvalidProtocolBufferException expected) {
        }
        try {
            parseEnvelope(Arrays.copyOf(envelope, 6)); // cut inside the nested header
            fail("truncated header accepted");
        } catch (InvalidProtocolBufferException expected) {
        }
    }
}
