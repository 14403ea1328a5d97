package jp.co.valvilio.pointpartner.barcode.api.model;

/**
 * Answer of the mail-magazine call; its content is not read.
 */
public final class MailMagazineResponse {
}
