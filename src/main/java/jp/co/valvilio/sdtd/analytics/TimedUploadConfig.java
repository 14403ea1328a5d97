package jp.co.valvilio.sdtd.analytics;

/**
 * Uploads after a delay; 0 or less uploads at once.
 */
final class TimedUploadConfig extends UploadConfig {

    final int delaySeconds;

    TimedUploadConfig(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }
}
