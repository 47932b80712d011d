package com.jalvivan.video.base;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Root of every activity of the app. Sets no content and binds nothing: subclasses do both.
 */
public class BaseActivity extends SupportActivity {
}
