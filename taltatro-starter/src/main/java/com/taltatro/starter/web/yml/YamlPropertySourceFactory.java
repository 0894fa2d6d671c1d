/*
 * Lets a Spring @PropertySource load a YAML file by passing it to YamlPropertySourceLoader and
 * returning one resulting property source.
 */
package com.taltatro.starter.web.yml;

import java.io.IOException;
import java.util.List;

import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 自定义yml添加读取
 */
public class YamlPropertySourceFactory implements PropertySourceFactory {

    /**
     * Uses the given name when it is non-null and otherwise one built from the resource. It
     * returns null when the loader yields no sources, and for a multi-document YAML file it keeps
     * only the first document's source.
     */
    @Override
    public PropertySource<?> createPropertySource(String name, EncodedResource resource) throws IOException {
        List<PropertySource<?>> sourceList;
        if (name != null) {
            sourceList = new YamlPropertySourceLoader().load(name, resource.getResource());
        } else {
            sourceList = new YamlPropertySourceLoader().load(getNameForResource(resource.getResource()), resource.getResource());
        }
        return CollectionUtils.isEmpty(sourceList) ? null : sourceList.get(0);
    }

    private static String getNameForResource(Resource resource) {
        String name = resource.getDescription();
        // A blank description falls back to the resource's class simple name, then "@", then its
        // identity hash code.
        if (!StringUtils.hasText(name)) {
            name = resource.getClass().getSimpleName() + "@" + System.identityHashCode(resource);
        }
        return name;
    }
}
