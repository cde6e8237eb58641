package com.galtatia.models.favourite;

// stars bucket; nothing reads its fields yet.
public class Stars {
}
