package com.alvotia.core;

public class CellBatch {
}
