package app.galvedex;

/**
 * The card the reader talks to.
 */
public class Card {

    /**
     * The DESFire generation of the card, from the hardware major version of its GetVersion
     * answer. Unknown (code 0) is also the value of a LocalConfig that has seen no card yet.
     */
    public enum Model {
        Unknown(0, -1),
        DesfireEv1(1, 0x01),
        DesfireEv2(2, 0x12),
        DesfireEv3(3, 0x33);

        private final int code;
        private final int majorVersion;

        Model(int code, int majorVersion) {
            this.code = code;
            this.majorVersion = majorVersion;
        }

        public int getCode() {
            return code;
        }

        public static Model fromCode(int code) {
            for (Model model : values()) {
                if (model.code == code) {
                    return model;
                }
            }
            return Unknown;
        }

        public static Model fromMajorVersion(int majorVersion) {
            for (Model model : values()) {
                if (model.majorVersion == majorVersion) {
                    return model;
                }
            }
            return Unknown;
        }
    }
}
