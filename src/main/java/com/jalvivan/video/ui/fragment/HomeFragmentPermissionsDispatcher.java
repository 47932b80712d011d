/*
 * Guards two HomeFragment methods with the write-external-storage permission. Each
 * ...WithPermissionCheck call runs its method at once if the permission is already granted;
 * otherwise it asks the system, using that method's own request code. HomeFragment has to pass its
 * permission results to onRequestPermissionsResult, which runs the matching method only when the
 * results verify as granted.
 */
package com.jalvivan.video.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  /**
   * Request codes 0 and 1 tell the two pending requests apart when the result comes back.
   */
  private static final int REQUEST_INITPERMISSON = 0;

  private static final int REQUEST_ONPERMISSIONDENIED = 1;

  private static final String[] PERMISSION_INITPERMISSON = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void initPermissonWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON)) {
      target.initPermisson();
    } else {
      target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
    }
  }

  static void onPermissionDeniedWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  /**
   * If the user denies the permission, or the code is not one of the two, nothing runs and no
   * retry is made.
   */
  static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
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
