// Stand-in for the image loader's model loader: turns a model into a cache key and a data fetcher.
package com.alibaba.glide.load.model;

import com.alibaba.glide.load.Key;
import com.alibaba.glide.load.Options;
import com.alibaba.glide.load.data.DataFetcher;

import java.util.List;

public interface ModelLoader<Model, Data> {
    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;

        public LoadData(Key sourceKey, List<Key> alternateKeys, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.alternateKeys = alternateKeys;
            this.fetcher = fetcher;
        }
    }

    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);
}
