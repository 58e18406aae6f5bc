package app.messages;

import c.b.t.a0;
import c.b.t.b0;
import c.b.t.c0;
import c.b.t.m;
import c.b.t.n;
import c.b.t.p;
import c.b.t.s;
import c.b.t.u;
import c.b.t.v;
import c.b.t.z;

import java.io.IOException;

/**
 * Message with an optional Header in field 1 (bit 1 of bitField) and repeated Items in field 2,
 * which has no presence bit.
 */
public final class Envelope extends s implements a0 {
    public static final Envelope defaultInstance;
    public static volatile b0 parser;
    public int bitField = 0;
    public Header header;
    public u.d_2 items = c0.c;

    static {
        Envelope envelope = new Envelope();
        defaultInstance = envelope;
        envelope.v();
    }

    @Override
    public final void a(n output) throws IOException {
        if ((this.bitField & 1) == 1) {
            Header header2 = this.header;
            // A set bit with a null header writes the default Header. d() mirrors this so the
            // cached size stays accurate.
            if (header2 == null) {
                header2 = Header.defaultInstance;
            }
            output.f(1, header2);
        }
        // Each item is written as its own field-2 entry, in list order.
        for (int i = 0; i < this.items.size(); i++) {
            output.f(2, (z) this.items.get(i));
        }
        this.b_4.b(output);
    }

    @Override
    public final int d() {
        // cached size, -1 until first computed
        int i = this.c_4;
        if (i != -1) {
            return i;
        }
        // This has to sum the same fields, under the same conditions, that a() writes.
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            Header header2 = this.header;
            if (header2 == null) {
                header2 = Header.defaultInstance;
            }
            i2 = 0 + n.k(1, header2);
        }
        for (int i3 = 0; i3 < this.items.size(); i3++) {
            i2 += n.k(2, (z) this.items.get(i3));
        }
        int d = i2 + this.b_4.d();
        this.c_4 = d;
        return d;
    }

    @Override
    public final Object m(h_2 method, Object arg0, Object arg1) {
        switch (EnumMaps.$SwitchMap$c$b$t$s$h_2[method.ordinal()]) {
            case 1:
                return new Envelope();
            case 2:
                return defaultInstance;
            case 3:
                // freeze the repeated field
                ((c.b.t.i_2) this.items).a = false;
                return null;
            case 4:
                return new Builder((byte) 0);
            case 5:
                i_2 visitor = (i_2) arg0;
                Envelope other = (Envelope) arg1;
                this.header = (Header) visitor.i(this.header, other.header);
                this.items = visitor.c(this.items, other.items);
                // Presence bits are merged only for the visitor g_2.a. Items are combined by
                // visitor.c regardless of the bit.
                if (visitor == g_2.a) {
                    this.bitField |= other.bitField;
                }
                return this;
            case 6:
                m input = (m) arg0;
                p extensionRegistry = (p) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.a();
                        // Tag 0 ends the loop. Tag 10 is field 1 and tag 18 is field 2, both
                        // length-delimited.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // merge into an already present header
                            Header.Builder builder = (this.bitField & 1) == 1 ? (Header.Builder) this.header.w() : null;
                            // The builder was taken from the old header above, before this
                            // overwrite. Reordering would lose the earlier header's fields.
                            this.header = (Header) input.c(Header.parser(), extensionRegistry);
                            if (builder != null) {
                                builder.g(this.header);
                                this.header = (Header) builder.i();
                            }
                            this.bitField |= 1;
                        } else if (tag == 18) {
                            // A list frozen by case 3 is copied before adding, so the frozen list
                            // is never changed.
                            if (!((c.b.t.i_2) this.items).a) {
                                this.items = s.k(this.items);
                            }
                            this.items.add((Item) input.c(Item.Parser.u(), extensionRegistry));
                        } else if (!q(tag, input)) {
                            done = true;
                        }
                    } catch (v e) {
                        // Callers always get an unchecked exception: v is wrapped directly, and an
                        // IOException becomes a v first.
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        throw new RuntimeException(new v(ioException.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case 7:
                break;
            case 8:
                // The volatile field and the lock ensure at most one parser is created and
                // published fully built.
                if (parser == null) {
                    synchronized (Envelope.class) {
                        if (parser == null) {
                            parser = new b_2(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static final class Builder extends a_2 implements a0 {
        public Builder(byte b) {
            this();
        }

        public Builder() {
            super(Envelope.defaultInstance);
        }
    }
}
