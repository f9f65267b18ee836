// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): a
// local database whose JSON tree is read from a data file, by default the class-path resource
// firebase-database.json, or the file named by the system property firebase.database.file (so a
// run or test can give other data). The tree is read afresh for every listener.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {
    static final String FILE_PROPERTY = "firebase.database.file";
    static final String RESOURCE = "firebase-database.json";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    static JsonElement readTree() throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        InputStream in = file != null ? new FileInputStream(file) : FirebaseDatabase.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new FileNotFoundException(RESOURCE + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
