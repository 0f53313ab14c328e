// Stand-in for Fast Android Networking's Priority (com.androidnetworking.common.Priority): not served here.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM
}
