package io.privonor.sdk.custom

/** One translated name of a partner app's category. */
class CategoryTranslation
