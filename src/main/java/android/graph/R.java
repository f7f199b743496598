package android.graph;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02003c;
    }
    public static final class id {
        public static final int BarGraph=0x7f070065;
        public static final int PieGraph=0x7f070066;
        public static final int ScatterGraph=0x7f070067;
        public static final int lineGraph=0x7f070064;
    }
    public static final class layout {
        public static final int main=0x7f03000d;
    }
    public static final class string {
        public static final int app_name=0x7f050020;
        public static final int hello=0x7f050026;
    }
}
