/*
 * Holds one lookup table, filled once when the class initializes, that turns a MethodToInvoke
 * constant into the case number OpaqueMessage.dynamicMethod switches on.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Switch map over GeneratedMessageLite.MethodToInvoke used by the messages' dynamicMethod: each
 * constant's ordinal maps to its case number 1 to 8.
 */
public final class EnumMaps {
    /**
     * Sized from values(), so every constant has a slot; one not set below keeps 0 and reaches
     * dynamicMethod's default, which throws UnsupportedOperationException.
     */
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke =
            new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        int[] map = $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke;
        map[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        map[GeneratedMessageLite.MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        map[GeneratedMessageLite.MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        map[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        map[GeneratedMessageLite.MethodToInvoke.VISIT.ordinal()] = 5;
        map[GeneratedMessageLite.MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        map[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        map[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 8;
    }

    /**
     * Not instantiable; only the static table is used.
     */
    private EnumMaps() {
    }
}
