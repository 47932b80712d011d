/*
 * Gates two MineFragment methods behind storage write permission. Each WithPermissionCheck method
 * calls its target at once if the permission is held; otherwise it requests the permission with
 * its own code, 2 or 3. The fragment forwards results to onRequestPermissionsResult, which matches
 * the code and calls the target only if every result was granted, so a refusal does nothing here.
 */
package com.jalvivan.video.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
  private static final int REQUEST_INITPERMISSON = 2;

  private static final int REQUEST_ONPERMISSIONDENIED = 3;

  private static final String[] PERMISSION_INITPERMISSON = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MineFragmentPermissionsDispatcher() {
  }

  static void initPermissonWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON)) {
      target.initPermisson();
    } else {
      target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
    }
  }

  static void onPermissionDeniedWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode,
                                         int[] grantResults) {
    // Codes from any other permission request made by the fragment fall through to default and are
    // ignored.
    switch (requestCode) {
      case REQUEST_INITPERMISSON:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initPermisson();
        }
        break;
      case REQUEST_ONPERMISSIONDENIED:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
