// Stand-in for the vivo ad SDK's ad parameters.
package com.vivo.mobilead.unified.base;

public class AdParams {
    public static class Builder {
        public Builder(String positionId) {
        }

        public void setWxAppid(String wxAppid) {
        }

        public void setFloorPrice(int floorPrice) {
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
