package com.privovio.community.source

/**
 * 社團貼文的本機資料
 */
interface ForumDataSource

/**
 * 標記股票的本機資料
 */
interface LabelStockDataSource

/**
 * 文章的本機資料
 */
interface WritingDataSource

/**
 * 影片的本機資料
 */
interface VideoDataSource

/**
 * YouTube 影片的本機資料
 */
interface YoutubeVideoDataSource
