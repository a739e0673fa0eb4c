package ca.elvenix.SmartSchool.download_qr_codes;

import androidx.fragment.app.Fragment;

//*purpose- Download QR Code to scan attendance*/


public class DownloadQRCodeFragment extends Fragment {

}
