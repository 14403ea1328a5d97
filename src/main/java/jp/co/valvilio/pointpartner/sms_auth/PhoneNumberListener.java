package jp.co.valvilio.pointpartner.sms_auth;

interface PhoneNumberListener {

    /**
     * Called when a Phone Number has been entered
     *
     * @param phone Phone Number as shown in the input field
     *
     */
    void onPhoneNumberEntered(String phone);
}
