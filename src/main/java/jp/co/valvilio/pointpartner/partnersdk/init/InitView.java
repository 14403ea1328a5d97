/*
 * The screen the init flow drives: it shows progress, finishes, or launches the next screen.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

interface InitView {
    void finish();

    void showProgress();

    void launchPointCardLogin();

    void launchUserGuide();

    void launchTerms();

    void launchManager();
}
