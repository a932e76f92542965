// Stand-in for the store's account SDK: the config handed to initSdk.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {

    private boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }
}
