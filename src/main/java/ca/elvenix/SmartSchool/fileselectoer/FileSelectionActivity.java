/*
 * Browses device storage one folder at a time and hands the picked files back to the caller.
 * onCreate reads the choice mode and opens the external storage root. showFolder is the only place
 * that changes currentFolder and rebuilds the list adapter, and both row taps and ticked folder
 * boxes reach it. Picked files collect in selectedFiles, which showFolder never clears, so ticks
 * made in several folders add up. returnSelection finishes with them, while back navigation climbs
 * toward the starting folder before closing with RESULT_CANCELED.
 */
package ca.elvenix.SmartSchool.fileselectoer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Views.CenterTitleToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the folders and files on the device's storage and returns the files the user picks. The
 * result is RESULT_OK with an ArrayList of File under "upload". With the extra "choiceMode" set
 * to "single", a tap on a file returns that one file at once; otherwise files are ticked (in any
 * folder) and the select button returns all of them.
 */
public class FileSelectionActivity extends AppCompatActivity {

    /**
     * Extra keys and a mode value shared with callers: UPLOAD keys the result list, and
     * CHOICE_MODE carries the mode that SINGLE switches on.
     */
    public static final String UPLOAD = "upload";
    public static final String CHOICE_MODE = "choiceMode";
    public static final String SINGLE = "single";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage request.
     */
    private static final int STORAGE_PERMISSION_CODE = 702;

    @BindView(R.id.toolbar)
    CenterTitleToolbar toolbar;

    private ListView listView;
    private TextView txtPath;
    private TextView txtNoData;
    private Button btnSelect;

    /**
     * rootFolder bounds back navigation; currentFolder is the folder on screen and the parent for
     * every name a row reports.
     */
    private File rootFolder;
    private File currentFolder;
    private boolean singleChoice;
    /**
     * Files in the order they were ticked. There are no duplicates, because File equality compares
     * paths and setFiles checks contains first.
     */
    private final ArrayList<File> selectedFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_selection);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.select_files));
        }

        listView = findViewById(R.id.list_files);
        txtPath = findViewById(R.id.txt_path);
        txtNoData = findViewById(R.id.txt_no_data);
        btnSelect = findViewById(R.id.btn_select_files);

        // A missing extra gives null, which equalsIgnoreCase treats as no match, so the default is
        // multi-select. Single mode hides the button because a tap returns at once.
        singleChoice = SINGLE.equalsIgnoreCase(getIntent().getStringExtra(CHOICE_MODE));
        btnSelect.setVisibility(singleChoice ? View.GONE : View.VISIBLE);
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });

        rootFolder = Environment.getExternalStorageDirectory();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows hold bare names, so the path is rebuilt against currentFolder. In
                // multi-select a tap on a file does nothing here, because ticking goes through
                // setFiles.
                File file = new File(currentFolder, (String) parent.getItemAtPosition(position));
                if (file.isDirectory()) {
                    showFolder(file);
                } else if (singleChoice) {
                    selectedFiles.clear();
                    selectedFiles.add(file);
                    returnSelection();
                }
            }
        });

        // Runtime permission only exists from Android M; older versions grant it at install. The
        // folder is listed right away anyway and may come back empty until the grant arrives and
        // onRequestPermissionsResult lists it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
        showFolder(rootFolder);
    }

    /**
     * Lists a folder: sub-folders first, then files, each group by name ignoring case. Hidden
     * entries are left out.
     */
    private void showFolder(File folder) {
        currentFolder = folder;
        txtPath.setText(folder.getAbsolutePath());

        // listFiles gives null when the folder can't be read, and that case is shown as an empty
        // list with the no-data text.
        File[] entries = folder.listFiles();
        List<File> visible = new ArrayList<>();
        if (entries != null) {
            for (File entry : entries) {
                if (!entry.getName().startsWith(".")) {
                    visible.add(entry);
                }
            }
        }
        File[] sorted = visible.toArray(new File[0]);
        // For example, the entries b.txt, Docs and a.png sort as Docs, a.png, b.txt.
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.isDirectory() != f2.isDirectory()) {
                    return f1.isDirectory() ? -1 : 1;
                }
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
        String[] names = new String[sorted.length];
        for (int i = 0; i < sorted.length; i++) {
            names[i] = sorted[i].getName();
        }

        // The adapter kind follows the choice mode fixed in onCreate. A new adapter is built on
        // every folder change.
        if (singleChoice) {
            listView.setAdapter(new CustomListSingleOnly(this, names, folder.getAbsolutePath()));
        } else {
            listView.setAdapter(new CustomList(this, names, folder.getAbsolutePath()));
        }
        txtNoData.setVisibility(names.length == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by CustomList when a row's box is ticked or cleared. Only files are kept; a ticked
     * folder is opened instead.
     */
    public void setFiles(boolean isSelected, String name) {
        File file = new File(currentFolder, name);
        if (file.isDirectory()) {
            if (isSelected) {
                showFolder(file);
            }
            return;
        }
        // Re-ticking a file that is already listed adds nothing. The button shows the select text
        // followed by the count, for example "(3)" after three files, and shows the plain text
        // again once the list is empty.
        if (isSelected) {
            if (!selectedFiles.contains(file)) {
                selectedFiles.add(file);
            }
        } else {
            selectedFiles.remove(file);
        }
        btnSelect.setText(selectedFiles.isEmpty() ? getString(R.string.select)
                : getString(R.string.select) + " (" + selectedFiles.size() + ")");
    }

    private void returnSelection() {
        // With nothing picked, the screen stays open with a prompt instead of returning an empty
        // list.
        if (selectedFiles.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_files), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // The ArrayList of File travels as a Serializable extra.
        intent.putExtra(UPLOAD, selectedFiles);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty result array is treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFolder(currentFolder);
            } else {
                Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back goes up one folder; from the starting folder it closes without a result.
     */
    @Override
    public void onBackPressed() {
        // Going up stops at rootFolder, and also at the filesystem root, where getParentFile is
        // null.
        if (currentFolder != null && !currentFolder.equals(rootFolder) && currentFolder.getParentFile() != null) {
            showFolder(currentFolder.getParentFile());
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
