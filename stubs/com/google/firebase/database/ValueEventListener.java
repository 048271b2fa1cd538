// Stand-in for the Firebase Realtime Database: told the value at a path, or why it can't be had.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
