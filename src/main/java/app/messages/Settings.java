package app.messages;

import c.b.t.a0;
import c.b.t.b0;
import c.b.t.c0;
import c.b.t.m;
import c.b.t.n;
import c.b.t.p;
import c.b.t.r;
import c.b.t.s;
import c.b.t.u;
import c.b.t.v;
import c.b.t.z;

import java.io.IOException;

/**
 * Message with one optional scalar per bit of bitField: bit 1 enabled, bit 2 limit, bit 4 label.
 * The repeated entries and weights have no bit and are emitted only when non-empty.
 */
public final class Settings extends s implements a0 {
    public static final Settings defaultInstance;
    public static volatile b0 parser;
    public int bitField = 0;
    public u.d_2 entries = c0.c;
    public u.b_2 weights = r.d;
    public boolean enabled;
    public int limit;
    public String label = "";

    static {
        Settings instance = new Settings();
        defaultInstance = instance;
        instance.v();
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    @Override
    public final void a(n output) throws IOException {
        // Fields go out in field-number order 1 to 5, with unknown fields last.
        if ((this.bitField & 1) == 1) {
            output.h(1, this.enabled);
        }
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 >= this.entries.size()) {
                break;
            }
            output.f(2, (z) this.entries.get(i2));
            i = i2 + 1;
        }
        i = 0;
        while (true) {
            int i3 = i;
            if (i3 >= ((r) this.weights).c_4) {
                break;
            }
            output.b(3, ((r) this.weights).l(i3));
            i = i3 + 1;
        }
        if ((this.bitField & 2) == 2) {
            output.p(4, this.limit);
        }
        if ((this.bitField & 4) == 4) {
            output.g(5, this.label);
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
        // This must count exactly what a() writes, under the same bit checks, or the cached size
        // will not match the bytes written.
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            i2 = 0 + n.w(1);
        }
        int i3 = i2;
        int i4 = 0;
        while (true) {
            int i5 = i4;
            if (i5 >= this.entries.size()) {
                break;
            }
            i3 += n.k(2, (z) this.entries.get(i5));
            i4 = i5 + 1;
        }
        // each float takes 4 bytes plus a 1-byte tag
        int i6 = (i3 + (((r) this.weights).c_4 * 4)) + (((r) this.weights).c_4 * 1);
        if ((this.bitField & 2) == 2) {
            i6 += n.u(4, this.limit);
        }
        if ((this.bitField & 4) == 4) {
            i6 += n.l(5, this.label);
        }
        int d = i6 + this.b_4.d();
        this.c_4 = d;
        return d;
    }

    public static Settings parseFrom(byte[] data) {
        return (Settings) s.h(defaultInstance, data);
    }

    @Override
    public final Object m(h_2 method, Object arg0, Object arg1) {
        switch (EnumMaps.$SwitchMap$c$b$t$s$h_2[method.ordinal()]) {
            case 1:
                return new Settings();
            case 2:
                return defaultInstance;
            case 3:
                // freeze the repeated fields
                ((c.b.t.i_2) this.entries).a = false;
                ((c.b.t.i_2) this.weights).a = false;
                return null;
            case 4:
                return new Builder((byte) 0);
            case 5:
                i_2 visitor = (i_2) arg0;
                Settings other = (Settings) arg1;
                this.enabled = visitor.h((this.bitField & 1) == 1, this.enabled, (other.bitField & 1) == 1, other.enabled);
                this.entries = visitor.c(this.entries, other.entries);
                this.weights = visitor.k(this.weights, other.weights);
                this.limit = visitor.g((this.bitField & 2) == 2, this.limit, (other.bitField & 2) == 2, other.limit);
                this.label = visitor.m((this.bitField & 4) == 4, this.label, (other.bitField & 4) == 4, other.label);
                // Presence bits are combined only for the visitor g_2.a. For any other visitor,
                // bitField keeps its own value.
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
                            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). Tag 18 is field 2
                            // length-delimited, 32 is field 4 varint, and 42 is field 5
                            // length-delimited.
                            if (tag == 8) {
                                this.bitField |= 1;
                                this.enabled = input.o();
                            } else if (tag == 18) {
                                // A list frozen by case 3 is replaced by a copy before the first
                                // add, so a frozen list is never changed in place.
                                if (!((c.b.t.i_2) this.entries).a) {
                                    this.entries = s.k(this.entries);
                                }
                                this.entries.add((Record) input.c(Record.defaultInstance.u(), extensionRegistry));
                            } else if (tag == 26) {
                                // packed floats: grow the list once, then read up to the pushed limit
                                int length = input.r();
                                int oldLimit = input.e(length);
                                if (!((c.b.t.i_2) this.weights).a && input.s() > 0) {
                                    u.b_2 weightList = this.weights;
                                    // Room is reserved for length / 4 more floats. For example, a
                                    // 20-byte run into a list of 3 makes room for 8.
                                    this.weights = ((r) weightList).i((length / 4) + ((r) weightList).c_4);
                                }
                                while (input.s() > 0) {
                                    u.b_2 weightList = this.weights;
                                    ((r) weightList).k(((r) weightList).c_4, input.f());
                                }
                                // Restores the limit saved before the run; otherwise later fields
                                // of this message would stay bounded by the run's length.
                                input.i = oldLimit;
                                input.x();
                            } else if (tag == 29) {
                                if (!((c.b.t.i_2) this.weights).a) {
                                    this.weights = s.i(this.weights);
                                }
                                u.b_2 weightList = this.weights;
                                ((r) weightList).k(((r) weightList).c_4, input.f());
                            } else if (tag == 32) {
                                this.bitField |= 2;
                                this.limit = input.r();
                            } else if (tag == 42) {
                                String s = input.p();
                                // The bit is set only after the string is read, so a failed read
                                // leaves label marked absent.
                                this.bitField |= 4;
                                this.label = s;
                            } else if (!q(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (v e) {
                        // Callers always get an unchecked exception: v is wrapped as is, and an
                        // IOException is first turned into a v carrying its message.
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
                // With the volatile field and the class lock, at most one parser is built, and
                // other threads see it fully constructed.
                if (parser == null) {
                    synchronized (Settings.class) {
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
        /**
         * The byte argument is unused.
         */
        public Builder(byte b) {
            super(Settings.defaultInstance);
        }
    }
}
