package jp.co.valvilio.pointpartner.sms_auth;

interface PinInputListener {

    /**
     * Called when a PIN Code is submitted
     *
     * @param pinCode PIN Code as entered
     *
     */
    void onPinSubmitted(String pinCode);

    /**
     * Called when the first link in the help text is tapped
     */
    void onResendClicked();

    /**
     * Called when the second link in the help text is tapped
     */
    void onNoPinHelpClicked();
}
