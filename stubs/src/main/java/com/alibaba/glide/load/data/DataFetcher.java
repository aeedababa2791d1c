// Stand-in for the image loader's fetcher of a model's data.
package com.alibaba.glide.load.data;

public interface DataFetcher<T> {
}
