package com.alvotia.core;

public class CellSignalBatch {
}
