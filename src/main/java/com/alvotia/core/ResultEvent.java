package com.alvotia.core;

public class ResultEvent {
}
