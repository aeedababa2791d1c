// Stand-in for the image loader's registry answering a loader for a model and data class.
package com.alibaba.glide.load.model;

public interface MultiModelLoaderFactory {
    <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass);
}
