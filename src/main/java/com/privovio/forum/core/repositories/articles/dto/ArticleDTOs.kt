// Part of the forum SDK (com.privovio.forum.core) that the wrappers implement; the SDK hands in the
// implementations, so only the members the wrappers name are declared.
package com.privovio.forum.core.repositories.articles.dto

interface ArticleDTO

interface ChatArticleDTO

interface ExchangeCounterDTO
