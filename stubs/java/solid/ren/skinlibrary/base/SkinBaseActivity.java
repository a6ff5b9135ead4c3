package solid.ren.skinlibrary.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Stands in for the skin library's base activity (solid.ren skinlibrary, served by no registry).
 * The app calls none of its members and only extends it, so here it is the bare support
 * AppCompatActivity it builds on; no skins are switched.
 */
public class SkinBaseActivity extends AppCompatActivity {
}
