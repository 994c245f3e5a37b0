/*
 * Stand-in for androidx.emoji (the old emoji library, not served by the registries here): keeps the
 * configuration it is initialised with. No emoji font is downloaded; the widgets draw emoji with the
 * platform font.
 */
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        synchronized (EmojiCompat.class) {
            if (instance == null) {
                instance = new EmojiCompat(config);
            }
            return instance;
        }
    }

    public abstract static class Config {
        protected Config() {
        }
    }
}
