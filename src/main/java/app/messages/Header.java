package app.messages;

import app.payload.Payload;
import c.b.t.a0;
import c.b.t.b0;
import c.b.t.m;
import c.b.t.n;
import c.b.t.p;
import c.b.t.s;
import c.b.t.v;

import java.io.IOException;

/**
 * Message with a single optional field 1 holding a Payload. Bit 1 of bitField marks it present.
 */
public final class Header extends s implements a0 {
    public static final Header defaultInstance;
    public static volatile b0 parser;
    public int bitField = 0;
    public Payload payload;

    static {
        Header header = new Header();
        defaultInstance = header;
        header.v();
    }

    @Override
    public final void a(n output) throws IOException {
        if ((this.bitField & 1) == 1) {
            Payload payload2 = this.payload;
            // When the bit is set but payload is null, the default Payload is written. d() does
            // the same so both agree.
            if (payload2 == null) {
                payload2 = Payload.defaultInstance;
            }
            output.f(1, payload2);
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
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            Payload payload2 = this.payload;
            if (payload2 == null) {
                payload2 = Payload.defaultInstance;
            }
            // Counted only under the same bit check that a() uses for writing.
            i2 = 0 + n.k(1, payload2);
        }
        int d = i2 + this.b_4.d();
        this.c_4 = d;
        return d;
    }

    public static b0 parser() {
        return defaultInstance.u();
    }

    @Override
    public final Object m(h_2 method, Object arg0, Object arg1) {
        s.a_2 builder = null;
        switch (EnumMaps.$SwitchMap$c$b$t$s$h_2[method.ordinal()]) {
            case 1:
                return new Header();
            case 2:
                return defaultInstance;
            case 3:
                return null;
            case 4:
                return new Builder((byte) 0);
            case 5:
                i_2 visitor = (i_2) arg0;
                Header other = (Header) arg1;
                this.payload = (Payload) visitor.i(this.payload, other.payload);
                // Presence bits are merged only for the visitor g_2.a.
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
                        if (tag != 0) {
                            // Tag 10 is field 1 length-delimited (1 << 3 | 2).
                            if (tag == 10) {
                                // merge into an already present payload
                                if ((this.bitField & 1) == 1) {
                                    // The builder must be taken from the old payload before the
                                    // next line overwrites this.payload.
                                    builder = (s.a_2) this.payload.w();
                                }
                                this.payload = (Payload) input.c(Payload.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.g(this.payload);
                                    this.payload = (Payload) builder.i();
                                }
                                // The bit is set after a successful read, so a first occurrence is
                                // stored as is, and any later occurrence goes through the builder.
                                this.bitField |= 1;
                            } else if (!q(tag, input)) {
                                done = true;
                            }
                        } else {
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
                if (parser == null) {
                    synchronized (Header.class) {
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
            // The byte argument is unused.
            this();
        }

        public Builder() {
            super(Header.defaultInstance);
        }
    }
}
