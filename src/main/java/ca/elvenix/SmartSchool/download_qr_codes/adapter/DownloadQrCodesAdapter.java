package ca.elvenix.SmartSchool.download_qr_codes.adapter;

/**
 * purpose- to Download QR code
 */


public class DownloadQrCodesAdapter {
}
