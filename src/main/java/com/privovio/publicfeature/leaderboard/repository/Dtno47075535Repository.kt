package com.privovio.publicfeature.leaderboard.repository

/**
 * 排行榜 (DTNO 47075535) 的資料來源。
 * Nothing in the app reads from it yet, so it declares no operation.
 */
interface Dtno47075535Repository
