// Stand-in for the Playtime SDK's catalog parameters (io.privonor.sdk.PlaytimeParams), not served:
// the user-acquisition source and the placement the catalog is opened from.
package io.privonor.sdk;

public final class PlaytimeParams {
    final String uaNetwork;
    final String uaChannel;
    final String uaSubPublisherCleartext;
    final String uaSubPublisherEncrypted;
    final String placement;

    private PlaytimeParams(Builder builder) {
        uaNetwork = builder.uaNetwork;
        uaChannel = builder.uaChannel;
        uaSubPublisherCleartext = builder.uaSubPublisherCleartext;
        uaSubPublisherEncrypted = builder.uaSubPublisherEncrypted;
        placement = builder.placement;
    }

    public static final class Builder {
        private String uaNetwork;
        private String uaChannel;
        private String uaSubPublisherCleartext;
        private String uaSubPublisherEncrypted;
        private String placement;

        public Builder setUaNetwork(String uaNetwork) {
            this.uaNetwork = uaNetwork;
            return this;
        }

        public Builder setUaChannel(String uaChannel) {
            this.uaChannel = uaChannel;
            return this;
        }

        public Builder setUaSubPublisherCleartext(String uaSubPublisherCleartext) {
            this.uaSubPublisherCleartext = uaSubPublisherCleartext;
            return this;
        }

        public Builder setUaSubPublisherEncrypted(String uaSubPublisherEncrypted) {
            this.uaSubPublisherEncrypted = uaSubPublisherEncrypted;
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public PlaytimeParams build() {
            return new PlaytimeParams(this);
        }
    }
}
