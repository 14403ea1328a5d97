package jp.co.valvilio.sdtd.analytics;

/**
 * When pending events are uploaded after an event is stored.
 */
class UploadConfig {

    static final UploadConfig DEFAULT_UPLOAD_CONFIG = new TimedUploadConfig(60);

    static final UploadConfig QUICK_UPLOAD_CONFIG = new TimedUploadConfig(0);
}
